/*
 * Epoxy model for a loading row that has no data of its own; it inflates the loading layout and
 * binds nothing beyond the superclass. Because it has no fields, equality reduces to the type
 * check plus the superclass comparison. w returns a LoadingHolder that keeps no view, and a and b
 * pass the position and a message to u.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

public final class LoadingEpoxyModel extends HolderModel implements GeneratedModel {
    @Override 
    public final void a(Object holder, int index) {
        LoadingHolder h = (LoadingHolder) holder;
        u(index, "The model was changed between being added to the controller and being bound.");
    }

    @Override 
    public final void b(int index, Object holder) {
        LoadingHolder h = (LoadingHolder) holder;
        u(index, "The model was changed during the bind call.");
    }

    @Override 
    public final void addTo(EpoxyController collector) {
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LoadingEpoxyModel)) return false;
        if (!super.equals((Object) ((LoadingEpoxyModel) obj))) return false;
        
        ((LoadingEpoxyModel) obj).getClass();
        return true;
    }

    @Override 
    public final int hashCode() {
        // Four rounds of multiplying by 31 and adding 0 give the superclass hash times 31 to the
        // fourth power, with int overflow wrapping. For a superclass hash of 1 the result is
        // 923521.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override 
    public final int getDefaultLayout() {
        return R.layout.loading_layout;
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final void unbind(Object obj) {
        LoadingHolder holder = (LoadingHolder) obj;
    }

    @Override 
    public final String toString() {
        return "LoadingEpoxyModel_{}" + super.toString();
    }

    @Override 
    public final EpoxyHolder w() {
        return new LoadingHolder();
    }
}
