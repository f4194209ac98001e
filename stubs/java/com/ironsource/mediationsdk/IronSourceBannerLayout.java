/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * Banner view made by IronSource.createBanner. In the stand-in it is an empty FrameLayout: it
 * never gets any content.
 */
public class IronSourceBannerLayout extends FrameLayout {

  private final ISBannerSize size;
  private volatile LevelPlayBannerListener levelPlayBannerListener;
  private volatile boolean destroyed;

  public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
    super(activity);
    this.size = size;
  }

  public ISBannerSize getSize() {
    return size;
  }

  public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
    this.levelPlayBannerListener = listener;
  }

  public LevelPlayBannerListener getLevelPlayBannerListener() {
    return levelPlayBannerListener;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  void markDestroyed() {
    destroyed = true;
  }
}
