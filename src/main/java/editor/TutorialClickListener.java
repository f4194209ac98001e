package editor;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceStore;
import app.tools.sheet.ToolType;
import callbacks.BrushChangeCallback;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Clicks of the remove-objects tutorial (ViewStubInflateListener). Kind 0 is the dimmed overlay and
 * kind 1 the action button: both finish the step shown. Kind 2, the auto-AI entry, first chooses the
 * AI tool, and kind 3, the brush entry, first runs the brush callback (the brush tool). The step shown
 * is the auto-AI one while SHOWN_AI_TUTORIAL is false, else the brush one: finishing a step sets its
 * flag, and the brush step follows the auto-AI one while show_brush is false; after the last step the
 * tutorial hides.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final RemoveObjectActivity activity;
    public final BrushChangeCallback brushCallback;
    public final int kind;

    public TutorialClickListener(RemoveObjectActivity removeObjectActivity, BrushChangeCallback brushChangeCallback, int i) {
        activity = removeObjectActivity;
        brushCallback = brushChangeCallback;
        kind = i;
    }

    @Override
    public final void onClick(View view) {
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        if (kind == 2) {
            activity.binding.bottomTools.selectTool(ToolType.AUTO);
        } else if (kind == 3) {
            brushCallback.invoke();
        }
        SharedPreferences preferences = PreferenceStore.defaultPreferences();
        if (!PreferenceStore.getBoolean(RemoveObjectActivity.SHOWN_AI_TUTORIAL, false, preferences)) {
            PreferenceStore.putBoolean(RemoveObjectActivity.SHOWN_AI_TUTORIAL, true, preferences);
            if (!PreferenceStore.getBoolean(RemoveObjectActivity.SHOWN_BRUSH_TUTORIAL, false, preferences)) {
                activity.showBrushTutorial();
                return;
            }
        } else {
            PreferenceStore.putBoolean(RemoveObjectActivity.SHOWN_BRUSH_TUTORIAL, true, preferences);
        }
        activity.hideTutorial();
    }
}
