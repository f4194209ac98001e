package app.tools.sheet;

import android.view.View;

/**
 * One-shot: once a view that starts hidden is laid out, moves it to its hidden offset (which needs
 * its size) and sets it GONE.
 */
public final class HiddenOffsetLayoutListener implements View.OnLayoutChangeListener {
    private final ViewVisibilityAnimator animator;

    public HiddenOffsetLayoutListener(ViewVisibilityAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ViewPosition position = animator.viewPosition;
        ViewVisibilityAnimator.setTranslation(animator, view, position.axis, position.hiddenOffset(view));
        view.setVisibility(View.GONE);
    }
}
