/*
 * An Epoxy model that builds SkyBackgroundItemView instances in code and binds them. Its bind
 * methods copy the background, the flags and the listener into the view's setters, either all of
 * them or, given a previous model, only those that differ. handlePostBind then calls the view's
 * bind so the child views show them. equals and hashCode use the same fields and count the
 * listener only as null or set.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.data.PhotoBackground;

public final class SkyBackgroundItemViewModel extends EpoxyModel implements GeneratedModel {
  public PhotoBackground photoBackground;
  /**
   * addTo accepts the model only if bit 0 is set, and its error message ties that bit to
   * setPhotoBackground.
   */
  public final BitSet assignedAttributes = new BitSet(4);
  public boolean itemSelected = false;
  public boolean loading = false;
  public View.OnClickListener clickListener = null;

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final Object modelToUnbind, final int position) {
    final SkyBackgroundItemView skyBackgroundItemView;
    skyBackgroundItemView = (SkyBackgroundItemView)modelToUnbind;
    // Fails the bind if the model's state changed after it was added to the controller.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(final Object o, final int n) {
    final SkyBackgroundItemView skyBackgroundItemView;
    skyBackgroundItemView = (SkyBackgroundItemView)o;
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    // This runs after bind has called the setters, so the view draws the values just stored.
    skyBackgroundItemView.bind();
  }

  @Override
  public final void addTo(final EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo and addWithDebugValidation, so the exception comes after
    // those calls have already run.
    if (!this.assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setPhotoBackground");
    }
  }

  @Override
  public final void bind(Object object, EpoxyModel previous) {
    final SkyBackgroundItemView view = (SkyBackgroundItemView) object;
    // With no previous model of this type, every field is pushed to the view; otherwise only the
    // fields that differ are pushed.
    if (!(previous instanceof SkyBackgroundItemViewModel)) {
      view.setClickListener(clickListener);
      view.setLoading(loading);
      view.setItemSelected(itemSelected);
      view.setPhotoBackground(photoBackground);
    } else {
      final SkyBackgroundItemViewModel previousModel = (SkyBackgroundItemViewModel)previous;
      // Only a change between null and set is detected, so swapping one listener for another
      // leaves the view's stored listener as it was.
      if ((clickListener == null) != (previousModel.clickListener == null)) {
        view.setClickListener(clickListener);
      }
      if (loading != previousModel.loading) {
        view.setLoading(loading);
      }
      if (itemSelected != previousModel.itemSelected) {
        view.setItemSelected(itemSelected);
      }
      final PhotoBackground photoBackground = this.photoBackground;
      final PhotoBackground photoBackground2 = previousModel.photoBackground;
      // The comparison is null-safe: both null makes no call, exactly one null makes a call, and
      // two non-null backgrounds are compared with equals.
      if (photoBackground != null) {
        if (!photoBackground.equals(photoBackground2)) {
          view.setPhotoBackground(this.photoBackground);
        }
      } else if (photoBackground2 != null) {
        view.setPhotoBackground(this.photoBackground);
      }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SkyBackgroundItemViewModel)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel)obj;
    that.getClass();
    final PhotoBackground photoBackground = this.photoBackground;
    if (photoBackground == null) {
      if (that.photoBackground != null) {
        return false;
      }
    } else if (!photoBackground.equals(that.photoBackground)) {
      return false;
    }
    if (itemSelected != that.itemSelected) {
      return false;
    }
    if (loading != that.loading) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(final Object o) {
    final SkyBackgroundItemView skyBackgroundItemView;
    skyBackgroundItemView = (SkyBackgroundItemView)o;
    skyBackgroundItemView.setClickListener(clickListener);
    skyBackgroundItemView.setLoading(loading);
    skyBackgroundItemView.setItemSelected(itemSelected);
    skyBackgroundItemView.setPhotoBackground(photoBackground);
  }

  @Override
  public final View buildView(final ViewGroup viewGroup) {
    final Context context = viewGroup.getContext();
    oh.d_2.n(context, "context");
    final View inflatedView = new SkyBackgroundItemView(context, null);
    // -2 is WRAP_CONTENT for both width and height, so the card sizes itself to its content.
    inflatedView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return inflatedView;
  }

  @Override
  public final int hashCode() {
    // The four zero terms add nothing, so n is super.hashCode() times 31 to the fifth power, in
    // wrapping int arithmetic.
    final int n = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    final PhotoBackground photoBackground = this.photoBackground;
    // The last three fields add itemSelected times 961, plus loading times 31, plus 1 if a
    // listener is set. For example, selected, not loading and with a listener adds 962.
    return (((n + ((photoBackground != null) ? photoBackground.hashCode() : 0)) * 31 + (itemSelected ? 1 : 0)) * 31 + (loading ? 1 : 0)) * 31 + ((this.clickListener != null) ? 1 : 0);
  }

  @Override
  public final int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(final int n, final int position, final int itemCount) {
    // Returns the total span count it is given, so the item fills a whole row in a grid.
    return n;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(final long n) {
    super.id(n);
    return this;
  }

  @Override
  public final void unbind(final Object o) {
    final SkyBackgroundItemView skyBackgroundItemView;
    skyBackgroundItemView = (SkyBackgroundItemView)o;
    // Only the stored field is cleared; the view's actual listener changes at the next call to
    // SkyBackgroundItemView.bind.
    skyBackgroundItemView.setClickListener(null);
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("SkyBackgroundItemViewModel_{");
    sb.append("photoBackground_PhotoBackground=");
    sb.append(this.photoBackground);
    sb.append(", itemSelected_Boolean=");
    sb.append(this.itemSelected);
    sb.append(", loading_Boolean=");
    sb.append(this.loading);
    sb.append(", clickListener_OnClickListener=");
    sb.append(this.clickListener);
    sb.append("}");
    return sb.toString() + super.toString();
  }
}
