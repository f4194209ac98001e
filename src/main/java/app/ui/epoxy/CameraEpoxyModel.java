/*
 * Epoxy model for a camera tile whose whole item view is one click target. CameraHolder keeps the
 * inflated view as root, and both bind overloads set clickListener on it. Binding throws an
 * uninitialized-property exception if the holder never received a view. Equality and hashing look
 * only at the superclass state and whether a listener is present. a and b pass the position and a
 * message to u.
 */
package app.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;

public final class CameraEpoxyModel extends HolderModel implements GeneratedModel {
    /**
     * May be null, which clears any earlier click handler on the root view.
     */
    public View.OnClickListener clickListener;

    @Override 
    public final void a(Object holder, int index) {
        CameraHolder h = (CameraHolder) holder;
        u(index, "The model was changed between being added to the controller and being bound.");
    }

    @Override 
    public final void b(int index, Object holder) {
        CameraHolder h = (CameraHolder) holder;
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
        if (!(obj instanceof CameraEpoxyModel)) return false;
        if (!super.equals((Object) ((CameraEpoxyModel) obj))) return false;
        
        CameraEpoxyModel other = (CameraEpoxyModel) obj;
        other.getClass();
        return (this.clickListener == null) == (other.clickListener == null);
    }

    @Override 
    public final void bind(Object obj) {
        CameraHolder holder = (CameraHolder) obj;
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.root;
        // root is assigned only in CameraHolder.bindView, so this check fails when binding reaches
        // a holder that has no view.
        if (view != null) {
            view.setOnClickListener(this.clickListener);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
    }

    @Override 
    public final int hashCode() {
        // Adds 1 to the combined superclass hash when a listener is present and 0 otherwise,
        // mirroring equals.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override 
    public final int getDefaultLayout() {
        return R.layout.view_camera;
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final void unbind(Object obj) {
        CameraHolder holder = (CameraHolder) obj;
    }

    @Override 
    public final String toString() {
        return "CameraEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override 
    public final void bind(EpoxyHolder epoxyHolder) {
        // Does the same work as bind(Object); the two must stay in step.
        CameraHolder holder = (CameraHolder) epoxyHolder;
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.root;
        if (view != null) {
            view.setOnClickListener(this.clickListener);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
    }

    @Override 
    public final EpoxyHolder w() {
        return new CameraHolder();
    }
}
