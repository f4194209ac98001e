/*
 * Epoxy model for the empty state that offers an add-photo action. Both bind overloads fetch the
 * LinearLayout at handle position 0 of EmptyImageHolder and set clickListener on it, resolving the
 * view lazily. equals and hashCode consider the superclass state and only whether a listener
 * exists. a and b pass the position and a message to u, and w creates a new EmptyImageHolder.
 */
package app.ui.epoxy;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;

public final class EmptyImageEpoxyModel extends HolderModel implements GeneratedModel {
    /**
     * Null is allowed and removes the click handler from the add-photo view.
     */
    public View.OnClickListener clickListener;

    @Override 
    public final void a(Object obj, int i) {
        EmptyImageHolder holder = (EmptyImageHolder) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override 
    public final void b(int i, Object obj) {
        EmptyImageHolder holder = (EmptyImageHolder) obj;
        u(i, "The model was changed during the bind call.");
    }

    @Override 
    public final void addTo(EpoxyController collector) {
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof EmptyImageEpoxyModel)) return false;
        if (!super.equals((Object) ((EmptyImageEpoxyModel) obj))) return false;
        
        EmptyImageEpoxyModel other = (EmptyImageEpoxyModel) obj;
        other.getClass();
        return (this.clickListener == null) == (other.clickListener == null);
    }

    @Override 
    public final void bind(Object obj) {
        EmptyImageHolder holder = (EmptyImageHolder) obj;
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        ((LinearLayout) holder.addPhotoButton.getValue(holder, EmptyImageHolder.viewProperties[0])).setOnClickListener(this.clickListener);
    }

    @Override 
    public final int hashCode() {
        // The listener term is 1 when present and 0 when absent, the same presence test that
        // equals uses.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override 
    public final int getDefaultLayout() {
        return R.layout.view_empty_image_layout;
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final void unbind(Object obj) {
        EmptyImageHolder holder = (EmptyImageHolder) obj;
    }

    @Override 
    public final String toString() {
        return "EmptyImageEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override 
    public final void bind(EpoxyHolder epoxyHolder) {
        EmptyImageHolder holder = (EmptyImageHolder) epoxyHolder;
        // Must match bind(Object): the same lookup at handle 0 and the same listener assignment.
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        ((LinearLayout) holder.addPhotoButton.getValue(holder, EmptyImageHolder.viewProperties[0])).setOnClickListener(this.clickListener);
    }

    @Override 
    public final EpoxyHolder w() {
        return new EmptyImageHolder();
    }
}
