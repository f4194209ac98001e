package androidx.activity.result;

import android.content.Intent;

/** An ActivityResultLauncher of intents under the name the decompiled fragments use: launch is a. */
public final class c_2 {
    private final ActivityResultLauncher<Intent> launcher;

    public c_2(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public void a(Intent input) {
        launcher.launch(input);
    }
}
