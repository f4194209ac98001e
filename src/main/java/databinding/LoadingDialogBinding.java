package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout loading_dialog: the title dialog's message. */
public final class LoadingDialogBinding {
    public final ConstraintLayout root;
    public final TextView title;

    public LoadingDialogBinding(ConstraintLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }
}
