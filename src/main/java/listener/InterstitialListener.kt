/*
 * Turns LevelPlay interstitial events into resumptions of the coroutines that IronSourceAds keeps
 * waiting. A ready load resumes every queued load callback with true and a failed load with false,
 * and both clear the loading flag. A closed ad or a failed show resumes every queued show waiter
 * with true. Opening, show success and clicks do nothing.
 */
package listener

import app.ads.IronSourceAds
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import kotlin.coroutines.resume

/** Hands interstitial events to IronSourceAds' waiting loads and shows. */
class InterstitialListener : LevelPlayInterstitialListener {
    override fun onAdReady(adInfo: AdInfo) {
        loaded(true)
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        loaded(false)
    }

    override fun onAdOpened(adInfo: AdInfo) {}
    override fun onAdShowSucceeded(adInfo: AdInfo) {}
    override fun onAdClicked(adInfo: AdInfo) {}

    /**
     * A failed show resumes its waiters with true, the same as a close.
     */
    override fun onAdShowFailed(error: IronSourceError, adInfo: AdInfo) {
        closed()
    }

    override fun onAdClosed(adInfo: AdInfo) {
        closed()
    }

    private fun loaded(ready: Boolean) {
        IronSourceAds.interstitialLoading.value = false
        // The queue is copied and cleared before resuming, so a callback queued while these resume
        // waits for the next load event. Waiters whose coroutine is no longer active are skipped.
        val callbacks = IronSourceAds.interstitialCallbacks.toList()
        IronSourceAds.interstitialCallbacks.clear()
        callbacks.forEach { if (it.continuation.isActive) it.continuation.resume(ready) }
    }

    private fun closed() {
        val waiters = IronSourceAds.interstitialWaiters.toList()
        IronSourceAds.interstitialWaiters.clear()
        waiters.forEach { if (it.continuation.isActive) it.continuation.resume(true) }
    }
}
