package com.bumptech.glide;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import ui.BackgroundSelection;

/**
 * bundleOf(key to value, ...) under the name the screens call for fragment arguments: from the
 * screens' key/value pairs (BackgroundSelection) or from Kotlin Pairs as the decompiled Java builds them.
 */
public final class e_2 {
    private e_2() {
    }

    /** True for a null value (the photo editor asks whether a filter is picked). */
    public static boolean U(Object value) {
        return value == null;
    }

    /** A nullable Boolean that is true (value == true). */
    public static boolean f0(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** The loading spinner (RestorationActions.CREATE_LOADING_ANIMATION): a full turn a second about the centre, repeated. */
    public static android.view.animation.RotateAnimation k0() {
        android.view.animation.RotateAnimation animation = new android.view.animation.RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new android.view.animation.LinearInterpolator());
        return animation;
    }

    public static Bundle v(BackgroundSelection... entries) {
        @SuppressWarnings("unchecked")
        Pair<String, Object>[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = new Pair<>(entries[i].first, entries[i].second);
        }
        return BundleKt.bundleOf(pairs);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Bundle v(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** A text preset's size (sp) and colour on a text view: a preset tile's sample, a text layer. */
    public static void p(android.widget.TextView textView, ixvelio.app.remove.customview.layer.editor.TextStyleBuilder style) {
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, style.textSize);
        textView.setTextColor(style.textColor);
    }

    /** The app's string named [name] (a premium popup item's key); null when there is none. */
    public static String O(android.content.Context context, String name) {
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
