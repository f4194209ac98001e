package common;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityEditorBinding;
import kotlin.jvm.functions.Function0;

/**
 * The app's merged view-binding initializer built as new BindingInitializer(activity, index).
 * Only index 1 (the photo editor's activity_editor) has a caller in the build.
 */
public final class BindingInitializer implements Function0<Object> {
    private final AppCompatActivity activity;
    private final int index;

    public BindingInitializer(AppCompatActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index != 1) {
            throw new IllegalStateException("No binding " + index + " in the build");
        }
        return ActivityEditorBinding.inflate(activity.getLayoutInflater());
    }
}
