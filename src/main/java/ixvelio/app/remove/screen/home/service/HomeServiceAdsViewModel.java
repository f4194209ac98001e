package ixvelio.app.remove.screen.home.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import n0.ReflectionHelper;

/**
 * Epoxy model that places an externally supplied ad View inside a HomeServiceAdsView row.
 */
public final class HomeServiceAdsViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Single bit: 0 is set once adView has been assigned.
     */
    public final BitSet setProperties = new BitSet(1);

    public View adView;

    @Override
    public void a(Object obj, int i) {
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int i, Object obj) {
        HomeServiceAdsView homeServiceAdsView = (HomeServiceAdsView) obj;
        u(i, "The model was changed during the bind call.");
        // The container is emptied first so that rebinding does not stack a second ad view.
        // Android's addView still throws if the ad view is attached to another parent.
        FrameLayout frameLayout = (FrameLayout) homeServiceAdsView.binding.b;
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = (FrameLayout) homeServiceAdsView.binding.b;
        frameLayout2.addView(homeServiceAdsView.getAdView());
    }

    @Override
    public void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
        // The check runs after addInternal, so a model missing adView has already been added when
        // this throws.
        if (!setProperties.get(0)) {
            throw new IllegalStateException("A value is required for setAdView");
        }
    }

    @Override
    public void e(EpoxyModel previousModel, Object obj) {
        HomeServiceAdsView homeServiceAdsView = (HomeServiceAdsView) obj;
        // If the previous model is another type, adView is always pushed. Otherwise it is pushed
        // only when it differs by equals.
        if (!(previousModel instanceof HomeServiceAdsViewModel)) {
            homeServiceAdsView.setAdView(adView);
            return;
        }
        HomeServiceAdsViewModel that = (HomeServiceAdsViewModel) previousModel;
        View aview = adView;
        View thatAdView = that.adView;
        // Null-safe comparison: two nulls count as unchanged.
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
    public void f(Object obj) {
        ((HomeServiceAdsView) obj).setAdView(adView);
    }

    @Override
    public View h(ViewGroup viewGroup) {
        HomeServiceAdsView v = new HomeServiceAdsView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public int hashCode() {
        int super_hashCode = ReflectionHelper.f(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        if (adView == null) {
            return super_hashCode + 0;
        }
        return super_hashCode + adView.hashCode();
    }

    @Override
    public int i() {
        // The view is built in code by h, so there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int j(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public int k() {
        return 0;
    }

    @Override
    public EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public void t(Object obj) {
    }

    @Override
    public String toString() {
        return "HomeServiceAdsViewModel_{adView_View=" + (Object) adView + "}" + super.toString();
    }
}
