/*
 * Waits 500 ms, then shows the "INT_Doing_Restore" interstitial ad with its boolean flag set.
 */
package app.remove.tasks

import kotlinx.coroutines.delay
import app.ads.IronSourceAds

suspend fun delayedRestoreFlag() {
    delay(500)
    IronSourceAds.showInterstitial("INT_Doing_Restore", true)
}
