package adapters;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import functions.ViewInflater;

/**
 * A fragment result handed on to a callback; kind 11 is the colour picker's (PromptDialog): the
 * picked colour's hex, without "#", goes to the callback.
 */
public final class CallbackAdapter implements FragmentResultListener {
    public final ViewInflater callback;
    public final int kind;

    public CallbackAdapter(ViewInflater callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        String color = result.getString(dialogs.PromptDialog.KEY_COLOR);
        if (color != null) {
            callback.invoke(color);
        }
    }
}
