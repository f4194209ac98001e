package ixvelio.app.remove.screen.picker;

import android.app.Activity;

/** The picker's screen as its actions reach it (EditorActionFunction case 6 opens its app settings). */
public final class PickerContext {
    public final Activity activity;

    public PickerContext(Activity activity) {
        this.activity = activity;
    }
}
