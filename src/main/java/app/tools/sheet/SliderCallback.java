/*
 * Responds to the start and end of a drag on a Material slider, with one class shared by several
 * screens. type decides the screen, and target is cast to that screen's class, so a type and
 * target that do not match throw ClassCastException. Type 2 is handled directly in the two
 * callbacks, and every other type is passed to handleStartTracking or handleStopTracking, which
 * switch on type again. Together with SliderListener, which applies values while the slider moves,
 * this class commits or finalizes the value when the finger lifts.
 */
package app.tools.sheet;

import android.view.View;

import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

import databinding.EditBackgroundBinding;
import app.editor.EditorAdjustState;
import app.editor.EditorFilterState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterState;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

// Reacts to the start and end of a slider drag on the screen picked by type.
public final class SliderCallback implements Slider.OnSliderTouchListener {

    /**
     * 0 is ManualToolsView, 1 is the filter slider of EditorActivity, 2 is AdjustMenuView, 3 is
     * EditBackgroundFragment, and any other value is RemoveBackgroundMainEditorFragment.
     */
    public final int type;
    /**
     * Stored as Object and cast in each branch, so one field can serve every screen.
     */
    public final Object target;

    public SliderCallback(Object tag, int type) {
        this.type = type;
        this.target = tag;
    }

    @Override
    public final void onStartTrackingTouch(Slider obj) {
        switch (this.type) {
            case 0:
                handleStartTracking((Slider) obj);
                return;
            case 1:
                handleStartTracking((Slider) obj);
                return;
            case 2:
                // The adjust slider needs nothing when a drag starts; only the null check on the
                // slider runs.
                Intrinsics.checkNotNullParameter((SnapSlider) obj, "slider");
                return;
            case 3:
                handleStartTracking((Slider) obj);
                return;
            default:
                handleStartTracking((Slider) obj);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider obj) {
        switch (this.type) {
            case 0:
                handleStopTracking((Slider) obj);
                return;
            case 1:
                handleStopTracking((Slider) obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter((SnapSlider) obj, "slider");
                // The cast runs before the listener check, so a wrong target throws even when no
                // listener is set.
                AdjustMenuView adjustMenuView = (AdjustMenuView) this.target;
                AdjustListener adjustListener = adjustMenuView.adjustListener;
                // With no listener attached, no editor state is pushed for the finished drag.
                if (adjustListener == null) {
                    return;
                }
                AdjustItem filterItem = adjustMenuView.getSelectedItem();
                // Throws if no adjust item is selected when the drag ends.
                Intrinsics.checkNotNull(filterItem);
                EditorActivity editorActivity3 = (EditorActivity) adjustListener;
                // Pushes one snapshot of the adjust menu's current state for each finished drag,
                // while SliderListener applies the values as the slider moves.
                editorActivity3.pushEditorState(new EditorAdjustState(editorActivity3.getEditorToolMenu().getBinding().adjustMenu.getAdjustState()));
                return;
            case 3:
                handleStopTracking((Slider) obj);
                return;
            default:
                handleStopTracking((Slider) obj);
                return;
        }
    }

    public final void handleStartTracking(Slider slider) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                Function2<Object, Object, Object> brushChangeListener = ((ManualToolsView) this.target).getOnBrushSizeChanged();
                if (brushChangeListener == null)
                    break;
                // Boolean.TRUE at drag start and Boolean.FALSE at drag end tell the listener
                // whether the drag is still going on. The value is truncated, so 12.7 is passed as
                // 12.
                brushChangeListener.invoke(Boolean.TRUE, (int) slider.getValue());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(slider, "slider");
                // The filter slider does nothing at start; its state is pushed in
                // handleStopTracking.
                break;
            case 3:
                Intrinsics.checkNotNullParameter(slider, "slider");
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;

                // The second argument is false here and true at drag end, so the view model can
                // tell an ongoing drag from a final value.
                editBackgroundFragment.getViewModel().updateValue(slider.getValue(), false);
                break;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.target;
                EditBackgroundBinding binding = removeBackgroundMainEditorFragment.binding;
                // Throws if the fragment's binding has already been cleared.
                Intrinsics.checkNotNull(binding);
                View view = (View) binding.brushSize;
                Intrinsics.checkNotNullExpressionValue(view, "brushSize");
                // The brush-size preview is made visible (0) while dragging and hidden (8) at drag
                // end, and it is resized to the current value both times.
                view.setVisibility(0);
                removeBackgroundMainEditorFragment.updateBrushPreviewSize((int) slider.getValue());
                break;
        }
    }

    public final void handleStopTracking(Slider slider) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                Function2<Object, Object, Object> brushChangeListener = ((ManualToolsView) this.target).getOnBrushSizeChanged();
                if (brushChangeListener == null) {
                    return;
                }
                brushChangeListener.invoke(Boolean.FALSE, (int) slider.getValue());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(slider, "slider");
                EditorActivity editorActivity = (EditorActivity) this.target;
                FilterState filterState = editorActivity.getBinding().editorToolMenu.getMenuFilter().getFilterState();
                // If no filter state exists, nothing is pushed.
                if (filterState != null) {
                    editorActivity.pushEditorState(new EditorFilterState(filterState));
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(slider, "slider");
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;
                editBackgroundFragment.getViewModel().updateValue(slider.getValue(), true);
                return;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.target;
                EditBackgroundBinding binding = removeBackgroundMainEditorFragment.binding;
                Intrinsics.checkNotNull(binding);
                View view = (View) binding.brushSize;
                Intrinsics.checkNotNullExpressionValue(view, "brushSize");
                // 8 is View.GONE; the preview is still resized, so it has the right size the next
                // time it is shown.
                view.setVisibility(8);
                removeBackgroundMainEditorFragment.updateBrushPreviewSize((int) slider.getValue());
                return;
        }
    }
}
