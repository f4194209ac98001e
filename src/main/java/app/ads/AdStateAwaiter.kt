package app.ads

import com.bumptech.glide.awaitFirst
import flow.SdkInitBlock

object AdStateAwaiter {
  /**
   * Waits on the interstitial loading flag; showInterstitial bounds this with a timeout.
   */
  suspend fun await() =
    awaitFirst(SdkInitBlock(IronSourceAds.interstitialLoading, 6))
}
