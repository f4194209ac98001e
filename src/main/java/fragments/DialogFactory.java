package fragments;

import android.os.Bundle;

import app.dialog.TierSelectDialog;

/** Makes the standard/pro tier dialog for a feature (the BUNDLE_SERVICE argument), as the save buttons show it. */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static TierSelectDialog newInstance(String service) {
        TierSelectDialog dialog = new TierSelectDialog();
        Bundle args = new Bundle();
        args.putString("BUNDLE_SERVICE", service);
        dialog.setArguments(args);
        return dialog;
    }
}
