package lh;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View binding's child lookup under the name the views call it by. */
public final class g_2 {
    private g_2() {
    }

    public static View i(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
