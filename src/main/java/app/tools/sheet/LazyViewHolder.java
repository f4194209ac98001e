/*
 * Delays inflating a ViewStub until the view is first shown or getValue is read, then passes the
 * inflated view through binder and caches the result in value. setShown changes visibility through
 * a ViewVisibilityAnimator. When the view has not been laid out yet, it hands the animation to a
 * ShowOnLayoutChangeListener, which runs it after the next layout pass. A non-null value marks the
 * stub as already inflated.
 */
package app.tools.sheet;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import viewstub.StubBinder;

// Inflates a ViewStub on first use and optionally slides it in and out.
public final class LazyViewHolder implements Lazy {
    public View inflatedView;
    /**
     * Result of binder for the inflated view. null means the stub has not been inflated, and both
     * getValue and isInitialized rely on this.
     */
    public Object value;
    public ViewVisibilityAnimator animator;
    public final ViewStub viewStub;
    public final Function1 binder;
    public final ViewPosition viewPosition;
    /**
     * Final and set to true by the only constructor, so with this constructor the non-animated
     * branch in setShown is never taken.
     */
    public final boolean animated;

    public LazyViewHolder(ViewStub viewStub, StubBinder binder, ViewPosition viewPosition) {
        Intrinsics.checkNotNullParameter(viewPosition, "viewPosition");
        this.viewStub = viewStub;
        this.binder = binder;
        this.viewPosition = viewPosition;
        this.animated = true;
    }

    public final Object inflate() {
        // ViewStub.inflate replaces the stub in its parent and can succeed only once, so callers
        // reach this only while value is still null.
        View inflate = this.viewStub.inflate();
        this.inflatedView = inflate;
        if (this.animated) {
            Object interpolator = ViewVisibilityAnimator.INTERPOLATOR;
            Intrinsics.checkNotNull(inflate);
            ViewPosition viewPosition = this.viewPosition;
            this.animator = new ViewVisibilityAnimator(inflate, viewPosition, false);
        }
        return this.binder.invoke(inflate);
    }

    public final void setShown(boolean isVisible) {
        // Hiding never triggers inflation. Before the first show, inflatedView is null and a hide
        // request does nothing.
        if (isVisible && this.value == null) {
            this.value = inflate();
        }

        if (this.animated) {
            View view = this.inflatedView;
            if (view != null) {
                // Animating needs the view's measured size. Until the view is laid out, the
                // request is deferred to the next layout pass with the requested visibility.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
                    ViewVisibilityAnimator animator = this.animator;
                    if (animator != null) {
                        DecelerateInterpolator interpolator = ViewVisibilityAnimator.INTERPOLATOR;
                        animator.animateVisibility(null, isVisible);
                    }
                } else {
                    view.addOnLayoutChangeListener(new ShowOnLayoutChangeListener(this, isVisible));
                }
            }
        } else {
            View view2 = this.inflatedView;
            if (view2 != null) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                view2.setVisibility(isVisible ? 0 : 8);
            }
        }
    }

    @Override
    public final Object getValue() {
        Object value = this.value;
        if (value == null) {
            value = inflate();
            this.value = value;
        }
        return value;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != null;
    }
}
