/*
 * Holds the loading dialog's root, its image and its text view in final fields that the
 * constructor sets once, unchecked.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout dialog_loading. */
public final class LoadingBinding {
    public final ConstraintLayout root;
    public final ImageView ivLoading;
    public final TextView vContent;

    public LoadingBinding(ConstraintLayout root, ImageView ivLoading, TextView vContent) {
        this.root = root;
        this.ivLoading = ivLoading;
        this.vContent = vContent;
    }
}
