/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Describes the ad a callback is about. The stand-in only records the ad unit. */
public class AdInfo {

  private final String adUnit;

  public AdInfo(String adUnit) {
    this.adUnit = adUnit;
  }

  public String getAdUnit() {
    return adUnit;
  }

  @Override
  public String toString() {
    return "AdInfo{adUnit=" + adUnit + "}";
  }
}
