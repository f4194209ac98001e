/*
 * Routes clicks from the photo editor's buttons to EditorActivity, using one listener per button
 * with actionId choosing the behaviour. Ids 0 to 5 handle back, revert, save, crop close, crop
 * apply and undo, and any other id performs redo. Undo and redo move EditorState entries between
 * the view model's undo and redo stacks until an entry yields a non-null diff, apply that diff and
 * refresh the toolbar. Every branch except back logs a named analytics event with an empty bundle.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import app.lambda.NoArgLambda;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import collections.ListUtils;
import app.dialog.TierSelectDialog;
import fragments.DialogFactory;
import intrinsics.KotlinIntrinsics;
import launcher.CoroutineLauncher;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.EditorState;
import ixvelio.app.remove.util.EditorHistory;
import ixvelio.app.remove.util.PreloadJob;
import app.support.StreamBridge;

public final class EditorClickListener implements View.OnClickListener {
    public final int actionId;
    public final EditorActivity activity;

    @Override
    public void onClick(View view) {
        int i = this.actionId;
        EditorActivity editorActivity = this.activity;
        switch (i) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                editorActivity.onBackPressed();
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_RESET", bundle, false);
                String string = editorActivity.getString(R.string.popup_revert_title);
                KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = editorActivity.getString(R.string.popup_revert_body);
                KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = editorActivity.getString(R.string.popup_revert_button);
                KotlinIntrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Shows the revert confirmation dialog. Confirming runs ResetConfirmAction with id
                // 2, whose default branch clears the editor and its history and restarts from the
                // original image URI.
                BackgroundEditorHost.showDialog$default(editorActivity, string, string2, string3, new ResetConfirmAction(editorActivity, 2), NoArgLambda.D, 4);
                return;
            case 2:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                // PreloadJob's result is read as a Boolean through
                // StreamBridge.runBlockingDefault. True starts the editor job directly; false
                // shows the download dialog fragment instead. The save event is logged either way.
                if (((Boolean) StreamBridge.runBlockingDefault(new PreloadJob(null))).booleanValue()) {
                    editorActivity.startEditorJob();
                } else {
                    DialogFactory.newInstance("editor").show(editorActivity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                }
                Bundle bundle3 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_SAVE", bundle3, false);
                return;
            case 3:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                // Crop close only hands null to onImageUriLoaded. Crop apply instead launches
                // LoadImageUriTask in the activity's coroutine scope.
                editorActivity.getViewModel().onImageUriLoaded(null);
                Bundle bundle4 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_CROP_CLOSE", bundle4, false);
                return;
            case 4:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                StreamBridge.produceIn(CoroutineLauncher.scope(editorActivity), null, 0, new LoadImageUriTask(editorActivity, null), 3);
                Bundle bundle5 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_CROP_APPLY", bundle5, false);
                return;
            case 5:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                EditorViewModel viewModel = editorActivity.getViewModel();
                // Step back through the history until a state that differs from the current one is found
                while (true) {
                    // On each pass, the undo stack is copied and the copy loses its top entry.
                    // hasDifferentState then checks whether what remains still holds a differing
                    // state; if not, undo stops without touching either stack.
                    ArrayList x1 = ListUtils.toMutableList(viewModel.history.undoStack);
                    if (!x1.isEmpty()) {
                        x1.remove(StreamBridge.lastIndex(x1));
                    }
                    if (viewModel.hasDifferentState(x1)) {
                        EditorHistory editorHistory = viewModel.history;
                        if (!editorHistory.undoStack.isEmpty()) {
                            // The top undo entry moves to the redo stack so redo can bring it
                            // back, and the entry now on top becomes the candidate to apply.
                            editorHistory.redoStack.add(editorHistory.undoStack.pop());
                        }
                        Object peek = editorHistory.undoStack.peek();
                        KotlinIntrinsics.checkNotNullExpressionValue(peek, "peek(...)");
                        EditorState diffState = viewModel.diffState((EditorState) peek);
                        // A null diff sends the loop round again to pop one more entry, so one
                        // click can move several entries. With undo [A, B, C], where B gives a
                        // null diff and A does not, C and B go to redo and A is applied.
                        if (diffState != null) {
                            viewModel.updateState(diffState, true);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The toolbar is refreshed after every undo attempt, including one that changed
                // nothing.
                editorActivity.refreshToolbarButtons();
                Bundle bundle6 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_UNDO", bundle6, false);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(editorActivity, "this$0");
                EditorViewModel viewModel2 = editorActivity.getViewModel();
                // Unlike undo, redo tests the redo stack itself and moves its top entry back onto
                // the undo stack. The first entry whose diff is non-null is applied.
                while (viewModel2.hasDifferentState(viewModel2.history.redoStack)) {
                    EditorHistory editorHistory2 = viewModel2.history;
                    if (!editorHistory2.redoStack.isEmpty()) {
                        editorHistory2.undoStack.add(editorHistory2.redoStack.pop());
                    }
                    Object peek2 = editorHistory2.undoStack.peek();
                    KotlinIntrinsics.checkNotNullExpressionValue(peek2, "peek(...)");
                    EditorState diffState2 = viewModel2.diffState((EditorState) peek2);
                    if (diffState2 != null) {
                        viewModel2.updateState(diffState2, true);
                        editorActivity.refreshToolbarButtons();
                        Bundle bundle7 = new Bundle();
                        AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_REDO", bundle7, false);
                        return;
                    }
                }
                // This path runs when the redo stack no longer offers a differing state. The
                // toolbar is still refreshed and the redo event still logged.
                editorActivity.refreshToolbarButtons();
                Bundle bundle72 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "LOCAL_EDITOR_CLICK_REDO", bundle72, false);
                return;
        }
    }

    /**
     * actionId selects the onClick branch. activity supplies the view model, dialogs and resources
     * that every branch uses.
     */
    public EditorClickListener(EditorActivity editorActivity, int i) {
        this.actionId = i;
        this.activity = editorActivity;
    }
}
