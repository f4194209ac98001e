package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import timber.log.Timber;

/**
 * What comes back from a screen the picker's ActivityLauncher opened (kind 1: the app's system
 * settings). Settings give no result; the picker reads the gallery permission again when it
 * resumes, so the return is only logged.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Timber.tag("ImagePicker").d("Back from settings (%d)", result.getResultCode());
    }
}
