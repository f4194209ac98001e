/*
 * Suspends until an SdkInitBlock built over the interstitial-loading flow emits its first value.
 */
package app.ads

import kotlinx.coroutines.flow.first
import flow.SdkInitBlock

object AdStateAwaiter {
  suspend fun await() =
    SdkInitBlock(IronSourceAds.interstitialLoading, 6).first()
}
