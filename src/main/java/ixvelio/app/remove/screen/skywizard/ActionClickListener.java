/*
 * Handles clicks on the sky editor's buttons, with the action chosen by the kind fixed at
 * construction so one class can serve several buttons. Kind 0 hands fresh loaders to the view
 * model, 1 and 2 move an entry between undoStack and redoStack and write a value from undoStack
 * into uiState3, 3 opens the revert dialog, 4 saves, and any other kind goes back. Undo, redo,
 * revert and save also pass event names with an empty Bundle to fd.a_2.a().a.b.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.subscription.ui.BackgroundEditorHost;
import app.remove.jobs.AccessGate;
import app.dialog.TierSelectDialog;
import app.helper.SharedHelpers;
import app.remove.tasks.RestorationActions;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction;
import ixvelio.app.remove.screen.removebg.editbackground.PremiumPopupCallback;

public final class ActionClickListener implements View.OnClickListener {
  public final SkyWizardActivity activity;
  /**
   * Selects the branch in onClick; any value other than 0 to 4 falls to the default branch and
   * calls onBackPressed.
   */
  public final int kind;

  public ActionClickListener(SkyWizardActivity skyWizardActivity, int i) {
    kind = i;
    activity = skyWizardActivity;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        SkyWizardViewModel viewModel = activity.getViewModel();
        viewModel.getClass();
        // Passes new ResultBitmapLoader, PreviewLoader and BackgroundCategoryLoader instances for
        // this view model to lh.i0_2.i0, in the same order that SkyWizardViewModel.reload uses.
        lh.i0_2.i0(ij.j_2.P(viewModel), null, 0, new ResultBitmapLoader(viewModel, null), 3);
        lh.i0_2.i0(ij.j_2.P(viewModel), null, 0, new PreviewLoader(viewModel, null), 3);
        lh.i0_2.i0(ij.j_2.P(viewModel), null, 0, new BackgroundCategoryLoader(viewModel, null), 3);
        return;
      }
      case 1: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        SkyWizardViewModel viewModel = activity.getViewModel();
        Stack undoStack = viewModel.undoStack;
        // With an empty undo stack, both stacks and the state stay unchanged, but the undo event
        // name below is still passed on.
        if (!undoStack.isEmpty()) {
          String strPop = (String) undoStack.pop();
          // For example, undo [a, b] with redo [] becomes undo [a] with redo [b].
          viewModel.redoStack.push(strPop);
          MutableStateFlow uiState = viewModel.uiState3;
          // The loop reads, copies and compareAndSets until the swap succeeds, so a state change
          // made between the read and the write is not lost. The copy gets what oh.d_2.D returns
          // for the undo stack after the pop.
          while (true) {
            Object value = uiState.getValue();
            SkyWizardState skyWizardState = (SkyWizardState) value;
            String strPeekTop = (String) oh.d_2.D(undoStack);
            if (uiState.compareAndSet(value, SkyWizardState.copy(skyWizardState, null, null, null, 0, strPeekTop, 0f, 0f, null, null, null, false, false, 4079))) {
              break;
            }
          }
        }
        Bundle bundle = new Bundle();
        fd.a_2.a().a.b(null, "SKY_EDITOR_CLICK_UNDO", bundle, false);
        return;
      }
      case 2: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        SkyWizardViewModel viewModel = activity.getViewModel();
        Stack stack = viewModel.redoStack;
        // This mirrors undo: redo [b] with undo [a] becomes undo [a, b] with redo []. The state
        // again gets a value taken from undoStack, not redoStack.
        if (!stack.isEmpty()) {
          String strPop = (String) stack.pop();
          Stack stack2 = viewModel.undoStack;
          stack2.push(strPop);
          MutableStateFlow uiState = viewModel.uiState3;
          while (true) {
            Object value = uiState.getValue();
            SkyWizardState skyWizardState = (SkyWizardState) value;
            String strPeekTop = (String) oh.d_2.D(stack2);
            if (uiState.compareAndSet(value, SkyWizardState.copy(skyWizardState, null, null, null, 0, strPeekTop, 0f, 0f, null, null, null, false, false, 4079))) {
              break;
            }
          }
        }
        Bundle bundle = new Bundle();
        fd.a_2.a().a.b(null, "SKY_EDITOR_CLICK_REDO", bundle, false);
        return;
      }
      case 3: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        String string = activity.getString(R.string.popup_revert_title);
        oh.d_2.m(string, "getString(...)");
        String string2 = activity.getString(R.string.popup_revert_body);
        oh.d_2.m(string2, "getString(...)");
        String string3 = activity.getString(R.string.popup_revert_button);
        oh.d_2.m(string3, "getString(...)");
        // This only shows the dialog; anything that follows runs later through
        // EditorActionFunction with kind 15. Both event names below are therefore passed on as
        // soon as the dialog appears, whatever the user picks.
        BackgroundEditorHost.showDialog$default(activity, string, string2, string3, new EditorActionFunction(activity, 15), RestorationActions.REVERT_CANCEL, 4);
        Bundle bundle = new Bundle();
        fd.a_2.a().a.b(null, "SKY_EDITOR_CLICK_REVERT", bundle, false);
        Bundle bundle2 = new Bundle();
        fd.a_2.a().a.b(null, "SKY_EDITOR_REVERT_LAUNCH", bundle2, false);
        return;
      }
      case 4: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        Bundle bundle = new Bundle();
        fd.a_2.a().a.b(null, "SKY_EDITOR_CLICK_SAVE", bundle, false);
        AccessGate accessGate = AccessGate.INSTANCE;
        // The save event above is passed on before this check, so it is sent on both paths. When
        // hasAccess returns true, save is not called here and control goes to the download dialog
        // with PremiumPopupCallback kind 2. When it returns false, the view model's save runs at
        // once.
        if (AccessGate.hasAccess()) {
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          oh.d_2.m(fragmentManager, "getSupportFragmentManager(...)");
          SharedHelpers.showDownloadEnhanceImage(fragmentManager, "sky_wizard", new PremiumPopupCallback(activity, 2));
          return;
        }
        activity.getViewModel().save();
        return;
      }
      default: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        activity.onBackPressed();
        return;
      }
    }
  }
}
