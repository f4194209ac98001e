/*
 * Wraps the IronSource SDK in suspend calls for setup, banners, interstitials and rewarded video,
 * each gated by per-placement rules. Every suspend method that shows or loads an ad stores its
 * continuation, either in one of the shared lists or inside a callback object handed to the SDK,
 * and then triggers the SDK. Resuming those continuations is therefore left to the objects that
 * hold them. When ads are blocked or not ready, the show methods return true at once instead of
 * waiting.
 */
package app.ads

import android.app.Activity
import android.util.Base64
import android.view.View
import app.remove.jobs.AccessGate
import app.support.ViewBindingHelper
import com.google.android.gms.internal.ads.c20
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import common.RewardWaiter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import listener.InterstitialListener
import app.prefs.PreferenceStore
import ixvelio.app.remove.BuildConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.ads.AdConfig

@Suppress("SpellCheckingInspection")
object IronSourceAds {

  val interstitialCallbacks = ArrayList<InterstitialLoadCallback>()
  val interstitialWaiters = ArrayList<InterstitialWaiter>()
  /**
   * Set to true whenever awaitInterstitialReady starts a load, and AdStateAwaiter waits on this
   * flow.
   */
  val interstitialLoading = MutableStateFlow(false)
  val rewardedCallbacks = ArrayList<HomeServiceUseCaseItemView>()
  val pendingBanners = ArrayList<IronSourceBannerLayout>()
  var adsInitialized = false
  /**
   * Decoded once, on first access, from a Base64 JSON build field, where flag 0 means
   * Base64.DEFAULT. A malformed value throws at that first access.
   */
  val adConfigs = lazy {
    Json.decodeFromString<Map<String, AdConfig>>(
      String(Base64.decode(BuildConfig.adsConfig, 0))
    )
  }

  /**
   * Only the first configured limit counts, in the order sessions, then time, then saves. A
   * placement with no config is always allowed. For example, with numberSessionFreeAds = 3 and a
   * session counter of 3 the result is false, and at 4 it is true.
   */
  fun isAdAllowed(placementId: String): Boolean {
    if (!AccessGate.shouldShowAds()) {
      return false
    }

    val adConfig = adConfigs.value[placementId] ?: return true
    val sessionCount = PreferenceStore.getLong(PreferenceStore.preferences(), "SESSION_COUNTER")

    val sessionCountLimit = adConfig.numberSessionFreeAds ?: 0L
    if (sessionCountLimit > 0) {
      return sessionCount > sessionCountLimit
    }

    val timeLimit = adConfig.freeAdsTimeMs ?: 0L
    // The time limit applies only while the "first_launch" preference is true, and it reads as
    // true when unset.
    if (timeLimit > 0 && PreferenceStore.getBoolean("first_launch", true, PreferenceStore.preferences())) {
      val diff = System.currentTimeMillis() - PreferenceStore.getLong(PreferenceStore.preferences(), "OPENED_APP_TIME")
      return diff > timeLimit
    }

    val saveCountLimit = adConfig.numberSaveFreeAds ?: 0L
    if (saveCountLimit > 0) {
      // This test uses >=, while the session test uses a strict >.
      return PreferenceStore.saveCount() >= saveCountLimit
    }

    return true
  }

  /**
   * The early return depends on adsInitialized, but nothing in this method sets that flag.
   */
  suspend fun initSdk(activity: Activity) {
    if (adsInitialized) {
      return
    }
    suspendCancellableCoroutine { continuation ->
      IronSource.setMetaData("do_not_sell", "true")
      IronSource.setMetaData("is_child_directed", "false")
      IronSource.setMetaData("AdMob_TFCD", "false")
      IronSource.setMetaData("AdMob_TFUA", "false")
      IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_G")
      IronSource.setMetaData("AppLovin_AgeRestrictedUser", "false")
      IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE")
      IronSource.setMetaData("META_Mixed_Audience", "true")

      IronSource.setLevelPlayInterstitialListener(InterstitialListener())
      IronSource.setLevelPlayRewardedVideoListener(RewardedVideoListener())

      IronSource.setUserId(
        IronSource.getAdvertiserId(activity)
      )

      IronSource.init(
        activity,
        activity.getString(R.string.ironsource_app_key),
        BackdropPagerAdapter(continuation)
      )
    }
  }

  /**
   * Returns null when the placement is blocked. Otherwise it returns a banner whose load has
   * already been requested, leaving it to the caller to attach it.
   */
  fun loadBanner(
    activity: Activity,
    adId: String,
    listener: c20
  ): IronSourceBannerLayout? {
    if (!isAdAllowed(adId)) {
      return null
    }

    return IronSource.createBanner(activity, ISBannerSize.BANNER).apply {
      setLevelPlayBannerListener(BannerListener(listener))
      IronSource.loadBanner(this, adId)
    }
  }

  @JvmStatic
  fun destroyBanner(view: View) {
    (view as? IronSourceBannerLayout)?.let {
      IronSource.destroyBanner(it)
    }
  }

  /**
   * Returns true straight away when ads are off or an interstitial is already ready. Otherwise it
   * suspends until the registered load callback resumes it.
   */
  suspend fun awaitInterstitialReady(): Boolean {
    if (!AccessGate.shouldShowAds()) {
      return true
    }
    if (IronSource.isInterstitialReady()) {
      return true
    }
    return suspendCancellableCoroutine { continuation ->
      interstitialLoading.update { true }
      interstitialCallbacks.add(InterstitialLoadCallback(continuation))
      IronSource.loadInterstitial()
    }
  }

  suspend fun showInterstitial(placementId: String, canPreload: Boolean): Boolean {
    if (!isAdAllowed(placementId)) {
      return true
    }

    // With preload enabled, this waits at most 10,000 ms for the loading flow before checking
    // readiness again.
    if (canPreload && !IronSource.isInterstitialReady()) {
      ViewBindingHelper.runWithTimeout(10_000L) {
        AdStateAwaiter.await()
      }
    }

    // If the ad is still not ready, a load is requested for a later call and the method reports
    // true without showing anything.
    if (!IronSource.isInterstitialReady()) {
      IronSource.loadInterstitial()
      return true
    }

    return suspendCancellableCoroutine { continuation ->
      interstitialWaiters.add(InterstitialWaiter(continuation))
      IronSource.showInterstitial(placementId)
    }
  }

  suspend fun showRewardedVideo(adId: String): Boolean {
    if (!isAdAllowed(adId)) {
      return true
    }

    // If no video is available, it only requests a load and returns true, so a caller cannot tell
    // this case from a watched video.
    if (IronSource.isRewardedVideoAvailable()) {
      return suspendCancellableCoroutine { continuation ->
        val waiter = RewardWaiter()
        rewardedCallbacks.add(HomeServiceUseCaseItemView(continuation, waiter))
        IronSource.showRewardedVideo()
      }
    } else {
      IronSource.loadRewardedVideo()
      return true
    }
  }
}
