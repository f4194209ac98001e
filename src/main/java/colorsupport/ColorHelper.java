package colorsupport;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource of the context's theme (AndroidX ContextCompat.getColor). */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
