package databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;

/**
 * Views of layout view_manual_tools (ManualToolsView): the draw/eraser pair of the brush, the
 * restore/keep pair (the refine pair, not shown by remove-objects) and the brush size.
 */
public final class ManualToolsBinding {
    public final View root;
    public final View eraserButton;
    public final ImageView drawButton;
    public final View restoreButton;
    public final View keepButton;
    public final Slider brushSize;

    public ManualToolsBinding(View root, View eraserButton, ImageView drawButton, View restoreButton, View keepButton, Slider brushSize) {
        this.root = root;
        this.eraserButton = eraserButton;
        this.drawButton = drawButton;
        this.restoreButton = restoreButton;
        this.keepButton = keepButton;
        this.brushSize = brushSize;
    }
}
