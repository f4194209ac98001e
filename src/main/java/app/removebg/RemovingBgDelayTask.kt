/*
 * Waits 500 ms, then shows the INT_Removing_BG interstitial through IronSourceAds.
 */
package app.removebg

import app.ads.IronSourceAds
import kotlinx.coroutines.delay

class RemovingBgDelayTask {

    suspend fun run() {
        delay(500)
        IronSourceAds.showInterstitial("INT_Removing_BG", true)
    }
}
