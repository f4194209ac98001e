/*
 * Handles clicks on the result editor's toolbar, choosing the behaviour from an action code fixed
 * when the listener is created. Capture-style buttons ask the editor view for its current bitmap
 * and route it through a BitmapResultCallback with a code of its own. Undo and redo work first on
 * the brush strokes and fall back to the main view model's history stacks only when there are
 * none. Reset clears the strokes before asking the background view model to remove the background
 * again from the stored URLs. Every branch except back logs an analytics event.
 */
package app.removebg.async;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;

import analytics.AnalyticsTracker;
import app.dialog.TierSelectDialog;
import app.helper.SharedHelpers;
import app.remove.jobs.AccessGate;
import app.removebg.BackgroundUiState;
import app.removebg.BackgroundViewModel;
import databinding.EditBackgroundBinding;
import callbacks.BrushChangeListener;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editbackground.PremiumPopupCallback;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class EditorToolbarClickListener implements View.OnClickListener {
    /**
     * 0 edit background, 1 undo, 2 redo, 3 back, 4 save, 5 reset; any other value acts as the crop
     * button.
     */
    public final int action;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public EditorToolbarClickListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, int i) {
        this.action = i;
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
        switch (i) {
            case 0:
                // The binding is asserted non-null, so a click arriving while it is null throws
                // instead of being ignored.
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                EditBackgroundBinding editBackgroundBinding = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(editBackgroundBinding);
                ((RemoveBackgroundEditorView) editBackgroundBinding.editorView).requestBitmap(new BitmapResultCallback(removeBackgroundMainEditorFragment, 1));
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_RESULT_CLICK_EDITBG", new Bundle(), false);
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                EditBackgroundBinding editBackgroundBinding2 = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(editBackgroundBinding2);
                // Brush strokes are undone first; only then the edit history steps back.
                if (!((BrushImageView) ((RemoveBackgroundEditorView) editBackgroundBinding2.editorView).brushHolder.brushView).strokes.isEmpty()) {
                    EditBackgroundBinding editBackgroundBinding3 = removeBackgroundMainEditorFragment.binding;
                    KotlinIntrinsics.checkNotNull(editBackgroundBinding3);
                    BrushImageView brushImageView = (BrushImageView) ((RemoveBackgroundEditorView) editBackgroundBinding3.editorView).brushHolder.brushView;
                    if (!brushImageView.strokes.isEmpty()) {
                        brushImageView.redoStrokes.add(brushImageView.strokes.pop());
                        brushImageView.invalidate();
                        // The listener is told of every change with both the remaining strokes and
                        // the redo strokes.
                        BrushChangeListener brushChangeListener = brushImageView.onBrushChange;
                        if (brushChangeListener != null) {
                            brushChangeListener.invoke(brushImageView.strokes, brushImageView.redoStrokes);
                        }
                    }
                } else {
                    MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
                    // The snapshot is taken before popping, so redo can restore the current state;
                    // it is pushed onto redo only when an undo entry existed.
                    BackdropPagerAdapter captureState = mainViewModel.captureState(true);
                    PremiumClickListener premiumClickListener = mainViewModel.history;
                    premiumClickListener.getClass();
                    Stack stack = premiumClickListener.undoStack;
                    BackdropPagerAdapter backdropPagerAdapter;
                    // An empty undo stack yields null; nothing is applied and the redo stack stays
                    // as it was.
                    if (stack.isEmpty()) {
                        backdropPagerAdapter = null;
                    } else {
                        backdropPagerAdapter = (BackdropPagerAdapter) stack.pop();
                        premiumClickListener.redoStack.add(captureState);
                    }
                    if (backdropPagerAdapter != null) {
                        removeBackgroundMainEditorFragment.applyEditResult(backdropPagerAdapter);
                    }
                }
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_RESULT_CLICK_UNDO", new Bundle(), false);
                return;
            case 2:
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                EditBackgroundBinding editBackgroundBinding4 = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(editBackgroundBinding4);
                // Mirrors undo: pending redo strokes take precedence over the view model's redo
                // stack.
                if (!((BrushImageView) ((RemoveBackgroundEditorView) editBackgroundBinding4.editorView).brushHolder.brushView).redoStrokes.isEmpty()) {
                    EditBackgroundBinding editBackgroundBinding5 = removeBackgroundMainEditorFragment.binding;
                    KotlinIntrinsics.checkNotNull(editBackgroundBinding5);
                    BrushImageView brushImageView2 = (BrushImageView) ((RemoveBackgroundEditorView) editBackgroundBinding5.editorView).brushHolder.brushView;
                    if (!brushImageView2.redoStrokes.isEmpty()) {
                        brushImageView2.strokes.add(brushImageView2.redoStrokes.pop());
                        brushImageView2.invalidate();
                        BrushChangeListener brushChangeListener2 = brushImageView2.onBrushChange;
                        if (brushChangeListener2 != null) {
                            brushChangeListener2.invoke(brushImageView2.strokes, brushImageView2.redoStrokes);
                        }
                    }
                } else {
                    MainEditorViewModel mainViewModel2 = removeBackgroundMainEditorFragment.getMainViewModel();
                    // Snapshot of the current state, pushed onto undo only if a redo entry was
                    // popped, so undo can return to it.
                    BackdropPagerAdapter captureState2 = mainViewModel2.captureState(false);
                    PremiumClickListener premiumClickListener2 = mainViewModel2.history;
                    premiumClickListener2.getClass();
                    Stack stack2 = premiumClickListener2.redoStack;
                    BackdropPagerAdapter backdropPagerAdapter2;
                    // With an empty redo stack nothing is popped or applied, and the undo stack is
                    // unchanged.
                    if (stack2.isEmpty()) {
                        backdropPagerAdapter2 = null;
                    } else {
                        backdropPagerAdapter2 = (BackdropPagerAdapter) stack2.pop();
                        premiumClickListener2.undoStack.add(captureState2);
                    }
                    if (backdropPagerAdapter2 != null) {
                        removeBackgroundMainEditorFragment.applyEditResult(backdropPagerAdapter2);
                    }
                }
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_RESULT_CLICK_REDO", new Bundle(), false);
                return;
            case 3:
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                // Back delegates entirely to the fragment and logs no event.
                removeBackgroundMainEditorFragment.handleBack();
                return;
            case 4:
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                Bundle bundle = new Bundle();
                // The save event is logged before the access check, so it is recorded whether or
                // not the upgrade dialog appears.
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_RESULT_CLICK_SAVE", bundle, false);
                AccessGate accessGate = AccessGate.INSTANCE;
                // When an upgrade is required, the download dialog is shown in the child fragment
                // manager and no bitmap is requested here; otherwise the captured bitmap goes
                // through code 3, which applies it directly.
                if (AccessGate.requiresUpgrade()) {
                    FragmentManager childFragmentManager = removeBackgroundMainEditorFragment.getChildFragmentManager();
                    KotlinIntrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    SharedHelpers.showDownloadEnhanceImage(childFragmentManager, "remove_background", new PremiumPopupCallback(removeBackgroundMainEditorFragment, 1));
                } else {
                    EditBackgroundBinding editBackgroundBinding8 = removeBackgroundMainEditorFragment.binding;
                    KotlinIntrinsics.checkNotNull(editBackgroundBinding8);
                    ((RemoveBackgroundEditorView) editBackgroundBinding8.editorView).requestBitmap(new BitmapResultCallback(removeBackgroundMainEditorFragment, 3));
                }
                return;
            case 5:
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                EditBackgroundBinding editBackgroundBinding9 = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(editBackgroundBinding9);
                BrushImageView brushImageView3 = (BrushImageView) ((RemoveBackgroundEditorView) editBackgroundBinding9.editorView).brushHolder.brushView;
                // Both stroke stacks are cleared before the redraw and the listener call, so
                // neither undo nor redo can bring the strokes back.
                brushImageView3.strokes.clear();
                brushImageView3.redoStrokes.clear();
                brushImageView3.invalidate();
                BrushChangeListener brushChangeListener3 = brushImageView3.onBrushChange;
                if (brushChangeListener3 != null) {
                    brushChangeListener3.invoke(brushImageView3.strokes, brushImageView3.redoStrokes);
                }
                BackgroundViewModel backgroundViewModel = removeBackgroundMainEditorFragment.getBackgroundViewModel();
                // Both URLs are read from the current background UI state; the removal is
                // requested again only when both are present, while the strokes are cleared and
                // the event is logged in any case.
                MutableStateFlow uiState = backgroundViewModel.uiState;
                String originalUrl = ((BackgroundUiState) uiState.getValue()).originalUrl;
                String processedUrl = ((BackgroundUiState) uiState.getValue()).processedUrl;
                if (originalUrl != null && processedUrl != null) {
                    backgroundViewModel.removeBackground(originalUrl, processedUrl, null, true);
                }
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_RESULT_CLICK_RESET", new Bundle(), false);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                EditBackgroundBinding editBackgroundBinding10 = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(editBackgroundBinding10);
                ((RemoveBackgroundEditorView) editBackgroundBinding10.editorView).requestBitmap(new BitmapResultCallback(removeBackgroundMainEditorFragment, 4));
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_RESULT_CLICK_CROP", new Bundle(), false);
                return;
        }
    }
}
