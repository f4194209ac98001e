/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

/** Interstitial callbacks, set with IronSource.setLevelPlayInterstitialListener. */
public interface LevelPlayInterstitialListener {

  /** An interstitial has loaded; IronSource.isInterstitialReady() is now true. */
  void onAdReady(AdInfo adInfo);

  void onAdLoadFailed(IronSourceError error);

  void onAdOpened(AdInfo adInfo);

  void onAdShowSucceeded(AdInfo adInfo);

  void onAdShowFailed(IronSourceError error, AdInfo adInfo);

  void onAdClicked(AdInfo adInfo);

  void onAdClosed(AdInfo adInfo);
}
