package ixvelio.app.remove.screen.anime.effects;

import android.app.Activity;

import base.EmptyResponse;

import functions.BrushChangeCallback;

import runtime.LambdaBase;

/**
 * The buttons of the style screen's confirm dialog (AppContextUtils.showDialog), which asks before a
 * style chosen for an existing result is applied. Kind 0 confirms: the screen closes with RESULT_OK
 * and the result makes an image in the chosen style. Any other kind cancels: the screen stays.
 */
public final class EffectSelectionDialogAction extends LambdaBase implements BrushChangeCallback {
    public final int kind;
    public final EffectSelectionActivity activity;

    public EffectSelectionDialogAction(EffectSelectionActivity effectSelectionActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = effectSelectionActivity;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return EmptyResponse.INSTANCE;
    }
}
