/*
 * Holds the ad-free thresholds as a serializable value, with JSON keys taken from companion
 * constants, so each count may arrive as null.
 */
package ixvelio.app.remove.ads

import androidx.annotation.Keep
import kotlinx.serialization.SerialName as JsonName
import kotlinx.serialization.Serializable

/**
 * Keep stops the shrinker from removing or renaming the class that serialization relies on.
 */
@Keep
@Serializable
data class AdConfig(
    @JsonName(NUM_SESSION_FREE_ADS) val numberSessionFreeAds: Long?,
    @JsonName(NUM_TIME_FREE_ADS) val freeAdsTimeMs: Long?,
    @JsonName(NUM_SAVE_FREE_ADS) val numberSaveFreeAds: Long?
) {
    companion object {
        private const val NUM_SESSION_FREE_ADS = "number_session_free_ads"
        private const val NUM_TIME_FREE_ADS = "number_time_free_ads"
        private const val NUM_SAVE_FREE_ADS = "number_save_free_ads"
    }
}
