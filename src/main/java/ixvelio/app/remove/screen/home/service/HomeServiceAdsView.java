/*
 * Inflates a layout into this FrameLayout and binds its required child container. It also holds an
 * ad View that the ads model assigns during binding and later attaches to that container.
 */
package ixvelio.app.remove.screen.home.service;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import i9.BeforeAfterBinding;

import ixvelio.app.remove.R;

public final class HomeServiceAdsView extends FrameLayout {
    public HomeServiceAdsView(Context context) {
        super(context, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_service_ads_view, this);
        int i = R.id.bannerAdsContainer;
        // i is kept outside the lookup so that, when the child is missing, the exception below
        // names the exact resource the inflated layout lacks.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, i);
        if (frameLayout != null) {
            this.binding = new BeforeAfterBinding(frameLayout, this);
            return;
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final BeforeAfterBinding binding;

    public View adView;

    /**
     * Throws instead of returning null when no ad view has been set yet, so reading it before the
     * model's bind call fails at once.
     */
    public final View getAdView() {
        View adView = this.adView;
        if (adView != null) {
            return adView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adView");
        throw null;
    }

    public final void setAdView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.adView = view;
    }
}
