/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.model;

/** The placement a rewarded video was shown for, with its reward. */
public class Placement {

  private final String placementName;
  private final String rewardName;
  private final int rewardAmount;

  public Placement(String placementName, String rewardName, int rewardAmount) {
    this.placementName = placementName;
    this.rewardName = rewardName;
    this.rewardAmount = rewardAmount;
  }

  public String getPlacementName() {
    return placementName;
  }

  public String getRewardName() {
    return rewardName;
  }

  public int getRewardAmount() {
    return rewardAmount;
  }

  @Override
  public String toString() {
    return "Placement{" + placementName + ", " + rewardName + " x" + rewardAmount + "}";
  }
}
