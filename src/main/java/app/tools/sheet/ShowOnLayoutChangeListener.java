/*
 * Deferred part of LazyViewHolder.setShown: after the holder's view finishes its next layout, the
 * listener detaches itself and runs the visibility animation with the state that was requested.
 */
package app.tools.sheet;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOnLayoutChangeListener implements View.OnLayoutChangeListener {

    public final LazyViewHolder f$0;
    /**
     * Visibility requested when setShown was called; true animates the view in and false animates
     * it out.
     */
    public final boolean f$1;

    public ShowOnLayoutChangeListener(LazyViewHolder lazyViewHolder, boolean visible) {
        this.f$0 = lazyViewHolder;
        this.f$1 = visible;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Detaching first keeps later layout passes from replaying an outdated show or hide
        // request.
        view.removeOnLayoutChangeListener(this);
        ViewVisibilityAnimator animator = this.f$0.animator;
        // The animator is null when the holder is not animated, and in that case nothing happens.
        if (animator != null) {
            DecelerateInterpolator interpolator = ViewVisibilityAnimator.INTERPOLATOR;
            animator.animateVisibility(null, this.f$1);
        }
    }
}
