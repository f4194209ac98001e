/*
 * Groups the views of the photo guideline sheet: four bad example images, one good example, their
 * warning and check icons, and an OK button. Unlike the bindings that find their views themselves,
 * this one only stores what it is given. The caller must find each view and pass it in the
 * constructor's order, and nothing is checked, so a null or swapped argument is kept exactly as
 * passed.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of layout bottom_sheet_image_picker_guideline (the anime picker's photo guideline; the binding's name is the code's). */
public final class PremiumPurchaseBinding {
    public final LinearLayout root;
    public final ShapeableImageView badImg1;
    public final ShapeableImageView badImg2;
    public final ShapeableImageView badImg3;
    public final ShapeableImageView badImg4;
    public final AppCompatButton btnOk;
    public final ShapeableImageView goodImg3;
    public final ImageView iconCheckedImg4;
    public final ImageView iconWarningImg1;
    public final ImageView iconWarningImg2;
    public final ImageView iconWarningImg3;
    public final ImageView iconWarningImg4;

    public PremiumPurchaseBinding(LinearLayout root, ShapeableImageView badImg1, ShapeableImageView badImg2,
            ShapeableImageView badImg3, ShapeableImageView badImg4, AppCompatButton btnOk, ShapeableImageView goodImg3,
            ImageView iconCheckedImg4, ImageView iconWarningImg1, ImageView iconWarningImg2, ImageView iconWarningImg3,
            ImageView iconWarningImg4) {
        // Every field is final and set only here, so a binding never changes which views it points
        // to.
        this.root = root;
        this.badImg1 = badImg1;
        this.badImg2 = badImg2;
        this.badImg3 = badImg3;
        this.badImg4 = badImg4;
        this.btnOk = btnOk;
        this.goodImg3 = goodImg3;
        this.iconCheckedImg4 = iconCheckedImg4;
        this.iconWarningImg1 = iconWarningImg1;
        this.iconWarningImg2 = iconWarningImg2;
        this.iconWarningImg3 = iconWarningImg3;
        this.iconWarningImg4 = iconWarningImg4;
    }
}
