package lh;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view lookup the inflated screens call by this name: the child of root with the id, or null. */
public final class g_2 {
    private g_2() {
    }

    public static View i(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
