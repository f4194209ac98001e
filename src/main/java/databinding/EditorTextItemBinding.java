/*
 * Stores a text preset cell's FrameLayout root and its sample TextView as passed in, with no
 * lookup.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

/** Binding of editor_text_item_view: a preset's sample text. */
public final class EditorTextItemBinding {
    public final FrameLayout root;
    public final TextView textView;

    public EditorTextItemBinding(FrameLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }
}
