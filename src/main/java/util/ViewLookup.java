package util;

import android.view.View;

import app.support.ViewBindingHelper;

/** The name StickerMenuView looks up its children by (ViewBindingHelper). */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildById(int id, View rootView) {
        return ViewBindingHelper.findChildViewById(id, rootView);
    }
}
