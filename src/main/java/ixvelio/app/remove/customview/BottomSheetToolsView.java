/*
 * A full-size scrim holding a bottom sheet of services; the sheet starts hidden at its BOTTOM
 * offset. Tapping the scrim calls hide, which first turns a rotated floating action button back
 * through the callback's activity, then slides the sheet to its hidden offset and makes the scrim
 * INVISIBLE once the slide ends.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.ViewBindingHelper;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;

import home.ToolsViewCallback;

import intrinsics.KotlinIntrinsics;

import app.tools.sheet.RotationState;
import sheet.SheetClickListener;
import app.tools.sheet.ToolsCallback;
import app.tools.sheet.ViewPosition;
import app.tools.sheet.ViewVisibilityAnimator;

import ixvelio.app.remove.R;

import kotlin.Unit;

import viewbindings.HomeBinding;

public final class BottomSheetToolsView extends FrameLayout {
    public ToolsCallback callback;
    public final ViewVisibilityAnimator animator;

    public BottomSheetToolsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        KotlinIntrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToRoot false and added by hand, so rootView is the sheet's own root,
        // not this frame.
        View rootView = LayoutInflater.from(context).inflate(
            R.layout.bottom_sheet_tools_view, this, false);
        this.addView(rootView);

        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // The services list must exist in the layout; otherwise construction fails with its
        // resource name in the message.
        EpoxyRecyclerView services = (EpoxyRecyclerView) ViewBindingHelper.findChildViewById(R.id.rvServicesBottomSheet, rootView);
        if (services == null) {
            String missingId = rootView.getResources().getResourceName(
                R.id.rvServicesBottomSheet);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        Object interpolator = ViewVisibilityAnimator.INTERPOLATOR;
        KotlinIntrinsics.checkNotNullExpressionValue(constraintLayout, "rootView");
        // Passing false hides the sheet from the start, at once or after its first layout.
        animator = new ViewVisibilityAnimator(constraintLayout, ViewPosition.BOTTOM, false);

        int color = ContextCompat.getColor(context, R.color.scrim);
        this.setBackgroundColor(color);

        // Taps on the scrim close the sheet; the sheet root gets its own listener, which makes it
        // clickable, so taps on it are consumed there and never count as scrim taps.
        this.setOnClickListener(v -> hide());
        constraintLayout.setOnClickListener(new SheetClickListener());
    }

    public final void setCallback(ToolsCallback callback) {
        this.callback = callback;
    }

    public final void hide() {
        ToolsCallback callback = this.callback;
        if (callback != null) {
            // The callback must be a ToolsViewCallback whose activity binding is already set;
            // otherwise the cast or the check below throws.
            HomeBinding homeBinding = ((ToolsViewCallback) callback).activity.binding;
            RotationFloatingActionButton rotationFab = null;
            if (homeBinding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            RotationFloatingActionButton fab = homeBinding.fab;
            // The instanceof test also rules out a null fab.
            boolean isRotationFab = fab instanceof RotationFloatingActionButton;
            if (isRotationFab) {
                rotationFab = (RotationFloatingActionButton) fab;
            }

            // Only a ROTATED fab is turned back by -45 degrees and set to NORMAL, so calling hide
            // twice does not rotate it twice.
            if (rotationFab != null && rotationFab.rotationState == RotationState.ROTATED) {
                rotationFab.rotationState = RotationState.NORMAL;
                rotationFab.rotate(-45.0f);
            }
        }

        // The scrim becomes INVISIBLE only when the slide ends; if the sheet is already not
        // visible, neither the animation nor this lambda runs and the scrim keeps its visibility.
        animator.animateVisibility(() -> { setVisibility(INVISIBLE); return Unit.INSTANCE; }, false);
    }
}
