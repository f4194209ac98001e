/*
 * Handles clicks for the edit-background screen's buttons. Each instance serves one button, and
 * its int type picks the action: 0 navigates up, 1 saves or opens the premium popup, 2 opens an
 * external editor link, 3 hides the banner, 4 undoes, and any other value redoes. Undo and redo
 * move EditHistoryItem entries between the view model's undoStack and redoStack. They then write
 * the entry now on top of undoStack into the view model's state, using a compare-and-set retry
 * loop. Most actions end by passing an event name string and an empty bundle to fd.a_2.a().a.b.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;
import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.remove.jobs.AccessGate;
import databinding.EditBackgroundBinding;
import app.helper.AppContextUtils;
import app.helper.SharedHelpers;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.util.ExternalAppHelper;

import selection.BackgroundSelection;

public final class EditBackgroundClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick; values 0 to 4 have their own case and every other value falls
     * through to redo.
     */
    public final int type;
    public final EditBackgroundFragment fragment;

    /**
     * The fragment supplies the navigation controller, view model, binding and launchers that the
     * cases read, so its view must still exist when a click arrives.
     */
    public EditBackgroundClickListener(EditBackgroundFragment editBackgroundFragment, int i) {
        this.type = i;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        EditBackgroundFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                // Navigation happens first, and the back event is still sent after the screen
                // starts leaving.
                ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity.findNavController(fragment).navigateUp();
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_CLICK_BACK", bundle, false);
                return;
            }
            case 1: {
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_CLICK_SAVE", bundle, false);
                AccessGate accessGate = AccessGate.INSTANCE;
                // When locked, the save goes to the popup; its type 0 callback either launches the
                // premium plan screen or starts DownloadImageCoroutine for this fragment.
                // Otherwise the view model reprocesses directly.
                if (AccessGate.isLocked()) {
                    SharedHelpers.showDownloadEnhanceImage(fragment.getChildFragmentManager(), "remove_background", new PremiumPopupCallback(fragment, 0));
                } else {
                    fragment.getViewModel().reprocess();
                }
                return;
            }
            case 2: {
                Uri uri = null;
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                BackgroundEditorHost backgroundEditorHost = activity instanceof BackgroundEditorHost ? (BackgroundEditorHost) activity : null;
                // Boolean.TRUE.equals also treats an activity that is not a BackgroundEditorHost
                // as false, so the stored URI is read unless the host reports an external photo.
                if (!Boolean.TRUE.equals(backgroundEditorHost != null ? Boolean.valueOf(backgroundEditorHost.isExternalPhoto) : null)) {
                    IxveLioApplication application = IxveLioApplication.instance;
                    // Mode 0 is Context.MODE_PRIVATE; a missing key leaves uri null, and the link
                    // then carries no uri parameter.
                    String storedUri = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0)
                            .getString("EDITING_PHOTO_URI", null);
                    uri = storedUri != null ? Uri.parse(storedUri) : null;
                }
                Context context = ((ExternalAppHelper) fragment.externalAppHelper.getValue()).context;
                // The URI string is appended as it stands after "?uri=", with no query encoding
                // applied here.
                String link = uri != null ? "exampleapp://edit?uri=" + uri : "exampleapp://edit";
                Object result;
                // Any Throwable from startActivity, such as no activity handling the link, is
                // caught so the click cannot crash; result records which path ran for the check
                // below.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                    result = ui.n_2.a;
                } catch (Throwable e) {
                    result = oh.d_2.s(e);
                }
                // The companion app is not installed: open its store page instead.
                if (ui.i_2.a(result) != null) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=APP_ID")));
                    } catch (Throwable e) {
                        oh.d_2.s(e);
                    }
                }
                return;
            }
            case 3: {
                EditBackgroundBinding binding = fragment.binding;
                View magicCutBanner = (ConstraintLayout) binding.magicCutBanner;
                // 8 is View.GONE, so the banner also stops taking layout space.
                magicCutBanner.setVisibility(8);
                return;
            }
            case 4: {
                EditBackgroundViewModel viewModel = fragment.getViewModel();
                Stack undoStack = viewModel.undoStack;
                // Requiring more than one entry keeps the oldest entry on undoStack, so peek
                // always has something to return. Example: undo [A,B,C] becomes [A,B] with redo
                // [C], and B is applied; with only [A] nothing changes, but the undo event is
                // still sent.
                if (undoStack.size() > 1) {
                    viewModel.redoStack.add(undoStack.pop());
                    EditHistoryItem item = (EditHistoryItem) undoStack.peek();
                    // Apply the restored history entry to the current state.
                    while (true) {
                        // compareAndSet fails if another writer replaced the state after getValue;
                        // the loop then rebuilds the copy from the fresh value, so that update is
                        // not overwritten.
                        MutableStateFlow state = viewModel.state;
                        Object expected = state.getValue();
                        EditBackgroundState current = (EditBackgroundState) expected;
                        List categories = ((EditBackgroundState) state.getValue()).categories;
                        int selectedIndex = 0;
                        if (categories != null) {
                            BackgroundSelection selection = item.selection;
                            int position = categories.indexOf(selection != null ? (BackgroundCategory) selection.first : null);
                            // indexOf gives -1 for a category no longer in the list, and a null
                            // selection looks up null; both cases fall back to index 0.
                            selectedIndex = position != -1 ? position : 0;
                        }
                        if (state.compareAndSet(expected,
                                EditBackgroundState.copy(current, null, null, selectedIndex, item.selection, item.blur,
                                        item.opacity, null, null, false, item.foregroundTransform,
                                        item.backgroundTransform, 451))) {
                            break;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_CLICK_UNDO", bundle, false);
                return;
            }
            default: {
                EditBackgroundViewModel viewModel = fragment.getViewModel();
                Stack redoStack = viewModel.redoStack;
                // An empty redoStack makes the click do nothing apart from the event. Example:
                // redo [C] with undo [A,B] moves C back to give [A,B,C] and applies C.
                if (!redoStack.isEmpty()) {
                    Stack undoStack = viewModel.undoStack;
                    undoStack.add(redoStack.pop());
                    EditHistoryItem item = (EditHistoryItem) undoStack.peek();
                    // Apply the restored history entry to the current state.
                    while (true) {
                        MutableStateFlow state = viewModel.state;
                        Object expected = state.getValue();
                        EditBackgroundState current = (EditBackgroundState) expected;
                        List categories = ((EditBackgroundState) state.getValue()).categories;
                        int selectedIndex = 0;
                        if (categories != null) {
                            BackgroundSelection selection = item.selection;
                            int position = categories.indexOf(selection != null ? (BackgroundCategory) selection.first : null);
                            selectedIndex = position != -1 ? position : 0;
                        }
                        if (state.compareAndSet(expected,
                                EditBackgroundState.copy(current, null, null, selectedIndex, item.selection, item.blur,
                                        item.opacity, null, null, false, item.foregroundTransform,
                                        item.backgroundTransform, 451))) {
                            break;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_CLICK_REDO", bundle, false);
                return;
            }
        }
    }
}
