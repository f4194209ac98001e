/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

/** Banner callbacks, set with IronSourceBannerLayout.setLevelPlayBannerListener. */
public interface LevelPlayBannerListener {

  void onAdLoaded(AdInfo adInfo);

  void onAdLoadFailed(IronSourceError error);

  void onAdClicked(AdInfo adInfo);

  void onAdScreenPresented(AdInfo adInfo);

  void onAdScreenDismissed(AdInfo adInfo);

  void onAdLeftApplication(AdInfo adInfo);
}
