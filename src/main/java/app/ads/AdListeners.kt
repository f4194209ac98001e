package app.ads

import com.google.android.gms.internal.ads.c20
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import common.RewardWaiter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** The SDK's init listener: marks the ads initialised and resumes initSdk. */
class BackdropPagerAdapter(private val continuation: CancellableContinuation<Unit>) : InitializationListener {
    override fun onInitializationComplete() {
        IronSourceAds.adsInitialized = true
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Waits for an interstitial load: true once one is ready, false when loading failed. */
class InterstitialLoadCallback(val continuation: CancellableContinuation<Boolean>)

/** Waits for a shown interstitial to go away; the caller then goes on. */
class InterstitialWaiter(val continuation: CancellableContinuation<Boolean>)

/** Waits for a shown rewarded video to close: true when the reward was earned. */
class HomeServiceUseCaseItemView(val continuation: CancellableContinuation<Boolean>, val waiter: RewardWaiter)

/** Reports a banner's load result to the screen that asked for it. */
class BannerListener(private val listener: c20) : LevelPlayBannerListener {
    override fun onAdLoaded(adInfo: AdInfo) {
        listener.invoke(true)
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        listener.invoke(false)
    }

    override fun onAdClicked(adInfo: AdInfo) {}
    override fun onAdScreenPresented(adInfo: AdInfo) {}
    override fun onAdScreenDismissed(adInfo: AdInfo) {}
    override fun onAdLeftApplication(adInfo: AdInfo) {}
}

/** Hands rewarded-video events to the waiting showRewardedVideo calls. */
class RewardedVideoListener : LevelPlayRewardedVideoListener {
    override fun onAdAvailable(adInfo: AdInfo) {}
    override fun onAdUnavailable() {}
    override fun onAdOpened(adInfo: AdInfo) {}
    override fun onAdClicked(placement: Placement, adInfo: AdInfo) {}

    override fun onAdRewarded(placement: Placement, adInfo: AdInfo) {
        IronSourceAds.rewardedCallbacks.forEach { it.waiter.rewarded = true }
    }

    override fun onAdShowFailed(error: IronSourceError, adInfo: AdInfo) {
        finish()
    }

    override fun onAdClosed(adInfo: AdInfo) {
        finish()
    }

    private fun finish() {
        val callbacks = IronSourceAds.rewardedCallbacks.toList()
        IronSourceAds.rewardedCallbacks.clear()
        callbacks.forEach { if (it.continuation.isActive) it.continuation.resume(it.waiter.rewarded) }
    }
}
