/*
 * Slides a view in and out along one axis given by a ViewPosition and switches its visibility
 * around the slide. The constructor puts a view that starts hidden at its hidden offset and GONE,
 * at once if it is laid out, otherwise through a layout listener. animateVisibility then runs a
 * 200 ms decelerating translation, to zero to show or to the hidden offset to hide, and calls the
 * optional callback when the slide ends.
 */
package app.tools.sheet;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import intrinsics.KotlinIntrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewVisibilityAnimator {
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public final View view;
    public final ViewPosition viewPosition;

    public ViewVisibilityAnimator(View view, ViewPosition viewPosition, boolean visible) {
        KotlinIntrinsics.checkNotNullParameter(viewPosition, "viewPosition");
        this.view = view;
        this.viewPosition = viewPosition;
        // A view that starts visible is left where it is.
        if (visible) {
            return;
        }
        // Only a laid-out view with no pending layout is moved at once; otherwise a
        // HiddenOffsetLayoutListener is registered instead.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            float offset = viewPosition.hiddenOffset(view);
            setTranslation(this, view, viewPosition.axis, offset);
            view.setVisibility(8);
            return;
        }
        view.addOnLayoutChangeListener(new HiddenOffsetLayoutListener(this));
    }

    public static final void setTranslation(ViewVisibilityAnimator animator, View view, Axis axis, float value) {
        // Ordinals 0, 1 and 2 pick X, Y and Z translation; any further Axis constant throws
        // IllegalArgumentException with its name.
        int ordinal = axis.ordinal();
        if (ordinal == 0) {
            view.setTranslationX(value);
        } else if (ordinal == 1) {
            view.setTranslationY(value);
        } else if (ordinal == 2) {
            view.setTranslationZ(value);
        } else {
            throw new IllegalArgumentException(axis.name());
        }
    }

    public final void animateVisibility(Function0<Unit> viewInflater, boolean show) {
        DecelerateInterpolator decelerateInterpolator = INTERPOLATOR;
        ViewPosition viewPosition = this.viewPosition;
        View view = this.view;
        // Each direction does nothing when the view already has the target visibility, and
        // viewInflater is then not called either.
        if (show) {
            boolean isVisible = true;
            if (view.getVisibility() != 0) {
                isVisible = false;
            }
            if (!isVisible) {
                // The view is made VISIBLE before sliding so the move back to 0 is seen; it starts
                // from wherever it sits, normally the hidden offset.
                view.setVisibility(0);
                ViewPropertyAnimator animate = view.animate();
                KotlinIntrinsics.checkNotNullExpressionValue(animate, "animate(...)");
                animateAxis(animate, viewPosition.axis, 0.0f).setDuration(200).setInterpolator(decelerateInterpolator).withEndAction(() -> { if (viewInflater != null) viewInflater.invoke(); });
            }
        } else if (view.getVisibility() != 0) {
        } else {
            ViewPropertyAnimator hideAnimator = view.animate();
            KotlinIntrinsics.checkNotNullExpressionValue(hideAnimator, "animate(...)");
            // GONE is set only after the slide ends, so the view stays visible while it moves out;
            // the callback runs after that.
            animateAxis(hideAnimator, viewPosition.axis, viewPosition.hiddenOffset(view)).setDuration(200).setInterpolator(decelerateInterpolator).withEndAction(() -> { view.setVisibility(8); if (viewInflater != null) viewInflater.invoke(); });
        }
    }

    /**
     * Same axis mapping as setTranslation, applied to an animator and returned so duration and
     * interpolator can be chained.
     */
    public static ViewPropertyAnimator animateAxis(ViewPropertyAnimator viewPropertyAnimator, Axis axis, float value) {
        int ordinal = axis.ordinal();
        if (ordinal == 0) {
            ViewPropertyAnimator translationX = viewPropertyAnimator.translationX(value);
            KotlinIntrinsics.checkNotNullExpressionValue(translationX, "translationX(...)");
            return translationX;
        } else if (ordinal == 1) {
            ViewPropertyAnimator translationY = viewPropertyAnimator.translationY(value);
            KotlinIntrinsics.checkNotNullExpressionValue(translationY, "translationY(...)");
            return translationY;
        } else if (ordinal == 2) {
            ViewPropertyAnimator translationZ = viewPropertyAnimator.translationZ(value);
            KotlinIntrinsics.checkNotNullExpressionValue(translationZ, "translationZ(...)");
            return translationZ;
        } else {
            throw new IllegalArgumentException(axis.name());
        }
    }
}
