package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The binding of editor_bottom_navigation_crop: the crop bar's close icon and apply label. */
public final class EditorCropBottomNavigationBinding {
    public final View root;
    public final ImageView icCropClose;
    public final TextView tvCropApply;

    public EditorCropBottomNavigationBinding(View root, ImageView icCropClose, TextView tvCropApply) {
        this.root = root;
        this.icCropClose = icCropClose;
        this.tvCropApply = tvCropApply;
    }
}
