/*
 * An Epoxy model for a spacer view built in code, with no fields of its own. Its equality, hash
 * and diff behaviour therefore come from the base class and its type alone.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;
import android.view.ViewGroup;

// Epoxy model for a spacer view that is built in code rather than inflated.
public final class Space8dpModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {

    @Override
    public final void a(Object object, int position) {
        // Passes the position and a message to u when the model is checked before binding.
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void c(com.airbnb.epoxy.w_2 controller) {
        // Adds itself to the controller first, and then d runs with that controller.
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(com.airbnb.epoxy.e0_2 previousModel, Object object) {
        // With no fields to compare, a previous Space8dpModel needs no partial update.
        if (previousModel instanceof Space8dpModel) {
            Space8dpModel that = (Space8dpModel) previousModel;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Space8dpModel)) {
            return false;
        }
        // With no fields of its own, two instances are equal whenever the base class says so.
        if (!super.equals(o)) {
            return false;
        }
        Space8dpModel that = (Space8dpModel) o;
        return true;
    }

    @Override
    public final void f(Object object) {
    }

    @Override
    public final View h(ViewGroup parent) {
        View v = new SpacerView(parent.getContext());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return v;
    }

    // EpoxyModel method
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds 0, so the result is the base hash times 31^4; a base
        // hash of 1 gives 923521.
        return (((((((result * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    // EpoxyModel method
    @Override
    public final int i() {
        // Always throws, because h builds the view directly instead of inflating a layout.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int spanCount) {
        // Returning the full span count makes the spacer fill a whole row in a grid.
        return spanCount;
    }

    // EpoxyModel method
    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final com.airbnb.epoxy.e0_2 l(long id) {
        // Returns this so setting the id can be chained.
        super.l(id);
        return this;
    }

    @Override
    public final void t(Object object) {
    }

    @Override
    public final String toString() {
        return "Space8dpModel_{}" + super.toString();
    }
}
