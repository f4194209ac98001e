package com.google.android.gms.internal.ads;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dialog.AdViewVisibleCoroutine;
import app.dialog.SaveResultDialogFragment;
import app.share.ads.HideAdViewCoroutine;
import app.share.ads.ShowAdViewCoroutine;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.StreamBridge;

/**
 * The banner listener a screen hands to IronSourceAds.loadBanner: told whether its banner loaded.
 * The index names the owner: 0 the save-result dialog, 1 anime effects, 2 home, 3 the share intake. Each owner's case
 * comes into the build with that screen.
 */
public final class c20 implements Function1<Boolean, Unit> {
    public final Object owner;
    public final int index;

    public c20(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Unit invoke(Boolean loaded) {
        if (index == 0 && loaded) {
            // The saved-image popup shows its ad row once a banner is there.
            SaveResultDialogFragment fragment = (SaveResultDialogFragment) owner;
            StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, new AdViewVisibleCoroutine(fragment, null), 3);
        }
        if (index == 1) {
            // Anime styles: the ad row shows while a banner is loaded.
            ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity activity = (ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity) owner;
            if (activity.binding != null) {
                activity.binding.adContainer.setVisibility(loaded ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
        if (index == 2) {
            // Home: a loaded banner fills the ad rows of the use-case list; a failed one leaves none.
            HomeActivity home = (HomeActivity) owner;
            if (home.homeServiceEpoxyController != null) {
                home.homeServiceEpoxyController.setAdView(loaded && home.bannerAdView != null ? home.bannerAdView : null);
            }
        }
        if (index == 3) {
            // The share intake shows its ad row while a banner is there, and hides it otherwise.
            ShareImageToIxveLioActivity share = (ShareImageToIxveLioActivity) owner;
            StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(share), null, 0,
                    loaded ? new ShowAdViewCoroutine(share, null) : new HideAdViewCoroutine(share, null), 3);
        }
        return Unit.INSTANCE;
    }
}
