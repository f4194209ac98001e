package i9;

import android.view.View;
import android.widget.FrameLayout;

/** View binding of home_service_ads_view: b is bannerAdsContainer, a the row itself. */
public final class BeforeAfterBinding {
    public final View a;
    public final FrameLayout b;

    public BeforeAfterBinding(FrameLayout bannerAdsContainer, View root) {
        this.b = bannerAdsContainer;
        this.a = root;
    }
}
