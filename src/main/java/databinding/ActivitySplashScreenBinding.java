/*
 * Holds the splash screen's root, progress view and app-name row, passed in already found. There
 * is no inflate or lookup here, so the caller supplies each view.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.ProgressView;

/** Views of layout activity_splash_screen. */
public final class ActivitySplashScreenBinding {
    public final ConstraintLayout rootView;
    public final ProgressView loadingProgress;
    public final LinearLayout vAppName;

    public ActivitySplashScreenBinding(ConstraintLayout rootView, ProgressView loadingProgress, LinearLayout vAppName) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.vAppName = vAppName;
    }
}
