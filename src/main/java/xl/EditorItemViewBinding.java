/*
 * Keeps a use-case card's root, pro icon, image and title as final fields, taken as given by the
 * constructor with no lookup or null check.
 */
package xl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** View binding of home_service_usecase_item_view (a use-case card). */
public final class EditorItemViewBinding {
    public final View root;
    public final ImageView iconPro;
    public final ImageView image;
    public final TextView title;

    public EditorItemViewBinding(View root, ImageView iconPro, ImageView image, TextView title) {
        this.root = root;
        this.iconPro = iconPro;
        this.image = image;
        this.title = title;
    }
}
