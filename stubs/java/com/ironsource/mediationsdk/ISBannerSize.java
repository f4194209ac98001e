/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk;

/** Banner size requested from IronSource.createBanner. Sizes are in dp. */
public class ISBannerSize {

  /** The standard 320x50 banner. */
  public static final ISBannerSize BANNER = new ISBannerSize("BANNER", 320, 50);

  private final String description;
  private final int width;
  private final int height;

  public ISBannerSize(String description, int width, int height) {
    this.description = description;
    this.width = width;
    this.height = height;
  }

  public String getDescription() {
    return description;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
