/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

/** Rewarded video callbacks, set with IronSource.setLevelPlayRewardedVideoListener. */
public interface LevelPlayRewardedVideoListener {

  /** A rewarded video became available; IronSource.isRewardedVideoAvailable() is now true. */
  void onAdAvailable(AdInfo adInfo);

  void onAdUnavailable();

  void onAdOpened(AdInfo adInfo);

  void onAdShowFailed(IronSourceError error, AdInfo adInfo);

  void onAdClicked(Placement placement, AdInfo adInfo);

  /** The user earned the reward of the placement. */
  void onAdRewarded(Placement placement, AdInfo adInfo);

  void onAdClosed(AdInfo adInfo);
}
