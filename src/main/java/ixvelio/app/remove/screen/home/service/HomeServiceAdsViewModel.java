/*
 * Describes one ad row for the Epoxy list. The controller sets adView and marks bit 0 of
 * setProperties, and addTo refuses the model without it. bind hands the view to a
 * HomeServiceAdsView, and handlePostBind then moves it into the row's container. equals and
 * hashCode depend only on adView and the base model, so Epoxy's diffing rebinds the row only when
 * a different View arrives.
 */
package ixvelio.app.remove.screen.home.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import com.airbnb.epoxy.EpoxyViewHolder;

public final class HomeServiceAdsViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 records that adView was assigned; the controller sets it before calling add.
     */
    public final BitSet setProperties = new BitSet(1);

    public View adView;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        HomeServiceAdsView homeServiceAdsView = (HomeServiceAdsView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Emptying the container first removes the ad view if it is already this container's child
        // from an earlier bind. Otherwise addView would throw, because a View can have only one
        // parent.
        FrameLayout frameLayout = (FrameLayout) homeServiceAdsView.binding.b;
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = (FrameLayout) homeServiceAdsView.binding.b;
        frameLayout2.addView(homeServiceAdsView.getAdView());
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A controller that adds this model without an ad view fails while building models, not
        // when the row is shown.
        if (!setProperties.get(0)) {
            throw new IllegalStateException("A value is required for setAdView");
        }
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        HomeServiceAdsView homeServiceAdsView = (HomeServiceAdsView) obj;
        // With no earlier model of this type, the view is always given the ad view. Otherwise it
        // is reassigned only when the two adView values differ by equals, with null matching only
        // null.
        if (!(previousModel instanceof HomeServiceAdsViewModel)) {
            homeServiceAdsView.setAdView(adView);
            return;
        }
        HomeServiceAdsViewModel that = (HomeServiceAdsViewModel) previousModel;
        View aview = adView;
        View thatAdView = that.adView;
        boolean changed = aview != null ? !aview.equals(thatAdView) : thatAdView != null;
        if (changed) {
            homeServiceAdsView.setAdView(this.adView);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeServiceAdsViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HomeServiceAdsViewModel homeServiceAdsViewModel = (HomeServiceAdsViewModel) obj;
        View aview = adView;
        View thatAdView = homeServiceAdsViewModel.adView;
        boolean changed = aview != null ? !aview.equals(thatAdView) : thatAdView != null;
        if (changed) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(Object obj) {
        ((HomeServiceAdsView) obj).setAdView(adView);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        HomeServiceAdsView v = new HomeServiceAdsView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the list's width and is as
        // tall as its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public int hashCode() {
        int super_hashCode = super.hashCode() * 28629151;
        if (adView == null) {
            return super_hashCode + 0;
        }
        return super_hashCode + adView.hashCode();
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the ad fill a whole row when a grid layout is used.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object obj) {
    }

    @Override
    public String toString() {
        return "HomeServiceAdsViewModel_{adView_View=" + (Object) adView + "}" + super.toString();
    }
}
