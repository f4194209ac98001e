/*
 * Holds the base popup's title, message and two buttons with their labels, passed in already
 * found. Each button is kept apart from its TextView, so the clickable area and its wording can be
 * handled separately.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of layout dialog_base_popup. */
public final class BasePopupBinding {
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView messageView;
    public final View positiveButton;
    public final TextView positiveText;
    public final View negativeButton;
    public final TextView negativeText;

    public BasePopupBinding(LinearLayout root, TextView titleView, TextView messageView, View positiveButton,
            TextView positiveText, View negativeButton, TextView negativeText) {
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.positiveText = positiveText;
        this.negativeButton = negativeButton;
        this.negativeText = negativeText;
    }
}
