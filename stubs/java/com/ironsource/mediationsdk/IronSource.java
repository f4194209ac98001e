/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the stand-in. Nothing is fetched or shown: init completes at once, ads "load"
 * at once, and showing an ad only reports the callbacks a real show would. Every callback is
 * posted to the main Looper, so it arrives after the call returns, as with a real SDK.
 */
public final class IronSource {

  private static final String INTERSTITIAL = "INTERSTITIAL";
  private static final String REWARDED_VIDEO = "REWARDED_VIDEO";
  private static final String BANNER = "BANNER";
  private static final String DEFAULT_REWARDED_PLACEMENT = "DefaultRewardedVideo";

  private static final Map<String, String> metaData = new ConcurrentHashMap<>();
  private static final String advertiserId = UUID.randomUUID().toString();

  private static volatile Handler mainHandler;
  private static volatile LevelPlayInterstitialListener interstitialListener;
  private static volatile LevelPlayRewardedVideoListener rewardedVideoListener;
  private static volatile String userId;
  private static volatile boolean interstitialReady;
  private static volatile boolean rewardedVideoAvailable;

  private IronSource() {}

  // ---- setup ----

  public static void setMetaData(String key, String value) {
    metaData.put(key, value);
  }

  public static void setUserId(String id) {
    userId = id;
  }

  /** A random UUID, made once per process. */
  public static String getAdvertiserId(Context context) {
    return advertiserId;
  }

  public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
    interstitialListener = listener;
  }

  public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
    rewardedVideoListener = listener;
  }

  /** Completes at once; a rewarded video is available from here on. */
  public static void init(Context context, String appKey, InitializationListener listener) {
    rewardedVideoAvailable = true;
    post(() -> {
      if (listener != null) {
        listener.onInitializationComplete();
      }
      LevelPlayRewardedVideoListener rewarded = rewardedVideoListener;
      if (rewarded != null) {
        rewarded.onAdAvailable(new AdInfo(REWARDED_VIDEO));
      }
    });
  }

  public static void onResume(Activity activity) {}

  public static void onPause(Activity activity) {}

  // ---- interstitial ----

  public static void loadInterstitial() {
    interstitialReady = true;
    post(() -> {
      LevelPlayInterstitialListener listener = interstitialListener;
      if (listener != null) {
        listener.onAdReady(new AdInfo(INTERSTITIAL));
      }
    });
  }

  public static boolean isInterstitialReady() {
    return interstitialReady;
  }

  /** Reports opened, show succeeded, then closed. The loaded interstitial is used up. */
  public static void showInterstitial(String placementName) {
    boolean ready = interstitialReady;
    interstitialReady = false;
    post(() -> {
      LevelPlayInterstitialListener listener = interstitialListener;
      if (listener == null) {
        return;
      }
      AdInfo adInfo = new AdInfo(INTERSTITIAL);
      if (!ready) {
        listener.onAdShowFailed(new IronSourceError(1, "No interstitial loaded"), adInfo);
        return;
      }
      listener.onAdOpened(adInfo);
      listener.onAdShowSucceeded(adInfo);
      listener.onAdClosed(adInfo);
    });
  }

  // ---- rewarded video ----

  public static void loadRewardedVideo() {
    rewardedVideoAvailable = true;
    post(() -> {
      LevelPlayRewardedVideoListener listener = rewardedVideoListener;
      if (listener != null) {
        listener.onAdAvailable(new AdInfo(REWARDED_VIDEO));
      }
    });
  }

  public static boolean isRewardedVideoAvailable() {
    return rewardedVideoAvailable;
  }

  /** Reports opened, rewarded, then closed. A video stays available afterwards. */
  public static void showRewardedVideo() {
    boolean available = rewardedVideoAvailable;
    post(() -> {
      LevelPlayRewardedVideoListener listener = rewardedVideoListener;
      if (listener == null) {
        return;
      }
      AdInfo adInfo = new AdInfo(REWARDED_VIDEO);
      if (!available) {
        listener.onAdShowFailed(new IronSourceError(1, "No rewarded video available"), adInfo);
        return;
      }
      listener.onAdOpened(adInfo);
      listener.onAdRewarded(new Placement(DEFAULT_REWARDED_PLACEMENT, "reward", 1), adInfo);
      listener.onAdClosed(adInfo);
    });
  }

  // ---- banner ----

  /** An empty FrameLayout; it never shows anything. */
  public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
    return new IronSourceBannerLayout(activity, size);
  }

  /** Reports loaded to the banner's listener, unless the banner was destroyed first. */
  public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
    post(() -> {
      if (banner == null || banner.isDestroyed()) {
        return;
      }
      LevelPlayBannerListener listener = banner.getLevelPlayBannerListener();
      if (listener != null) {
        listener.onAdLoaded(new AdInfo(BANNER));
      }
    });
  }

  /** Marks the banner destroyed and removes it from its parent. */
  public static void destroyBanner(IronSourceBannerLayout banner) {
    if (banner == null) {
      return;
    }
    banner.markDestroyed();
    if (Looper.myLooper() == Looper.getMainLooper()) {
      removeFromParent(banner);
    } else {
      post(() -> removeFromParent(banner));
    }
  }

  private static void removeFromParent(IronSourceBannerLayout banner) {
    ViewParent parent = banner.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(banner);
    }
  }

  // ---- main thread ----

  private static void post(Runnable runnable) {
    Handler handler = mainHandler;
    if (handler == null) {
      synchronized (IronSource.class) {
        handler = mainHandler;
        if (handler == null) {
          handler = new Handler(Looper.getMainLooper());
          mainHandler = handler;
        }
      }
    }
    handler.post(runnable);
  }
}
