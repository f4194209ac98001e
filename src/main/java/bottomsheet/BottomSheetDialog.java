package bottomsheet;

import android.content.Context;

/** Material's bottom-sheet dialog in a given theme. */
public final class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
