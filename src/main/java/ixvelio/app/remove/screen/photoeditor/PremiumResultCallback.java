package ixvelio.app.remove.screen.photoeditor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The app's merged activity-result callback built as new PremiumResultCallback(owner, index). Only
 * index 2 (the photo editor back from the premium screen: a user who became premium saves at
 * once) has a caller in the build.
 */
public final class PremiumResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object owner;
    private final int index;

    public PremiumResultCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (index != 2) {
            throw new IllegalStateException("No result callback " + index + " in the build");
        }
        EditorActivity activity = (EditorActivity) owner;
        activity.refreshPresets();
        if (activity.isPremium) {
            activity.startEditorJob();
        }
    }
}
