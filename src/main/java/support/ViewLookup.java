package support;

import android.view.View;

import app.support.ViewBindingHelper;

/** The name HomeActivity looks up a binding's views by (ViewBindingHelper). */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindingHelper.findChildViewById(id, rootView);
    }
}
