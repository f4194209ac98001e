package binding;

import android.view.View;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/** Binding of fragment_restoration_image_result: its root is the before/after slider. */
public final class BeforeAfterBinding {
    public final View root;
    public final BeforeAfterImageSlider slider;

    public BeforeAfterBinding(View root, BeforeAfterImageSlider slider) {
        this.root = root;
        this.slider = slider;
    }
}
