/*
 * Runs one of three confirmation outcomes for EditorActivity, chosen by actionId. Id 0 finishes
 * the activity and logs a lost-changes back event, id 1 starts the editor job, and any other id
 * resets the editor. Every invoke call delegates to perform, whatever the id. The reset path
 * clears the filter menu, the photo view, its stickers, both history stacks and recentStickers. It
 * then rebuilds the history around a new EditorState on the original image URI.
 */
package app.editor;

import android.net.Uri;
import android.os.Bundle;

import analytics.AnalyticsTracker;

import intrinsics.KotlinIntrinsics;
import base.EmptyResponse;
import runtime.BaseLambda;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.EditorState;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem;
import ixvelio.app.remove.util.EditorHistory;

public final class ResetConfirmAction extends BaseLambda implements BrushChangeCallback {
    public final int actionId;
    public final EditorActivity activity;

    public ResetConfirmAction(EditorActivity editorActivity, int i) {
        // The 0 passed up marks this as a no-argument lambda, matching invoke().
        super(0);
        this.actionId = i;
        this.activity = editorActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                perform();
                return EmptyResponse.INSTANCE;
            case 1:
                perform();
                return EmptyResponse.INSTANCE;
            default:
                perform();
                return EmptyResponse.INSTANCE;
        }
    }

    public final void perform() {
        int i = this.actionId;
        EditorActivity editorActivity = this.activity;
        switch (i) {
            case 0:
                editorActivity.finish();
                Bundle bundle = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_CONFIRM_BACK_WITH_LOST", bundle, false);
                return;
            case 1:
                editorActivity.startEditorJob();
                return;
            default:
                editorActivity.resetFilterMenu();
                editorActivity.getPhotoEditorView().reset();
                editorActivity.getPhotoEditorView().stickerView.stickers.clear();
                EditorViewModel viewModel = editorActivity.getViewModel();
                EditorHistory editorHistory = viewModel.history;
                // Both stacks and recentStickers are emptied before the new state is added, so
                // history restarts from the state built below.
                editorHistory.undoStack.clear();
                editorHistory.redoStack.clear();
                viewModel.recentStickers.clear();
                EditorNavigationItem currentTool = viewModel.getCurrentTool();
                Uri originImageUri = viewModel.originImageUri;
                // originImageUri must already be set. If it is still null, reset throws an
                // uninitialized-property exception after the view and history have already been
                // cleared.
                if (originImageUri == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("originImageUri");
                    throw null;
                }
                // The new state keeps the current tool but points at the original image URI.
                EditorState editorState = new EditorState(currentTool, originImageUri, null, 4, null);
                // While the crop tool is active, the reset state goes through updateState instead
                // of pushState.
                if (editorState.getTool() != EditorNavigationItem.CROP) {
                    viewModel.pushState(editorState, true);
                } else {
                    viewModel.updateState(editorState, true);
                }
                // Whatever history reports as current afterwards is recorded in recentStickers,
                // the same bookkeeping SaveImageCoroutine does after a successful save.
                EditorState editorState2 = (EditorState) viewModel.history.current();
                if (editorState2 != null) {
                    viewModel.recentStickers.add(editorState2);
                }
                Bundle bundle2 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_CONFIRM_RESET_WITH_LOST", bundle2, false);
                return;
        }
    }
}
