package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.tools.sheet.ManualToolsClickListener;
import app.tools.sheet.SliderCallback;
import app.tools.sheet.SliderListener;
import databinding.ManualToolsBinding;
import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The brush tools of the remove-objects editor: draw (mark what to remove) or eraser (unmark), and
 * the brush size. onBrushSizeChanged gets (true, size) while the size is being changed and
 * (false, size) when the drag ends; onToolChanged gets true when the eraser is chosen.
 */
public final class ManualToolsView extends LinearLayout {
    public final ManualToolsBinding binding;
    /** Kotlin's Function2 (changing, size), as the drag listener (SliderCallback type 0) calls it. */
    public Function2<Object, Object, Object> onBrushSizeChanged;
    public Function1<Boolean, Unit> onToolChanged;

    public ManualToolsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_manual_tools, this);
        binding = new ManualToolsBinding(this, findViewById(R.id.eraserButton), findViewById(R.id.drawButton),
                findViewById(R.id.restoreButton), findViewById(R.id.keepButton), findViewById(R.id.brushSize));
        binding.drawButton.setSelected(true);
        binding.keepButton.setSelected(true);
        binding.eraserButton.setOnClickListener(new ManualToolsClickListener(this, 0));
        binding.drawButton.setOnClickListener(new ManualToolsClickListener(this, 1));
        binding.restoreButton.setOnClickListener(new ManualToolsClickListener(this, 2));
        binding.keepButton.setOnClickListener(new ManualToolsClickListener(this, 3));
        binding.brushSize.addOnChangeListener(new SliderListener(this, 0));
        binding.brushSize.addOnSliderTouchListener(new SliderCallback(this, 0));
        updateSelection();
    }

    public Function2<Object, Object, Object> getOnBrushSizeChanged() {
        return onBrushSizeChanged;
    }

    public boolean isEraser() {
        return binding.eraserButton.isSelected();
    }

    public int getBrushSize() {
        return (int) binding.brushSize.getValue();
    }

    /** After a button of a pair was chosen: the chosen ones are shown opaque and the tool is reported. */
    public void updateSelection() {
        for (ImageView button : new ImageView[]{(ImageView) binding.eraserButton, binding.drawButton, (ImageView) binding.restoreButton, (ImageView) binding.keepButton}) {
            button.setAlpha(button.isSelected() ? 1f : 0.4f);
        }
        if (onToolChanged != null) {
            onToolChanged.invoke(isEraser());
        }
    }
}
