/*
 * Handles slider value changes for several screens. type picks the screen, and target is cast to
 * that screen's class. onValueChange handles type 2, the adjust menu, itself and passes every
 * other type to handleSliderChange. Because fromUser is never checked, changes made in code also
 * apply their effect. The type numbers here differ from SliderCallback's: 3 is the text editor and
 * 4 is edit-background.
 */
package app.tools.sheet;

import android.widget.EditText;

import com.google.android.material.slider.Slider;

import app.helper.SharedHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.text.input.TextEditorFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

// Routes slider value changes to the screen picked by type.
public final class SliderListener implements Slider.OnChangeListener {

    /**
     * 0 is ManualToolsView, 1 is the filter in EditorActivity, 2 is AdjustMenuView, 3 is
     * TextEditorFragment, 4 is EditBackgroundFragment, and any other value is
     * RemoveBackgroundMainEditorFragment.
     */
    public final int type;
    public final Object target;

    public SliderListener(Object tag, int type) {
        this.type = type;
        this.target = tag;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        switch (this.type) {
            case 2:
                SnapSlider snapSlider = (SnapSlider) obj;
                AdjustMenuView adjustMenuView = (AdjustMenuView) this.target;
                Intrinsics.checkNotNullParameter(adjustMenuView, "this$0");
                Intrinsics.checkNotNullParameter(snapSlider, "<anonymous parameter 0>");
                AdjustMenuEpoxyController adjustMenuEpoxyController = adjustMenuView.epoxyController;
                AdjustItem selectedItem = adjustMenuEpoxyController.getSelectedItem();
                // With no selected item the value is not stored, but the adjustments are still
                // applied again from the current items.
                if (selectedItem != null) {
                    selectedItem.setValue(value);
                }
                AdjustListener adjustListener = adjustMenuView.adjustListener;
                if (adjustListener == null) {
                    return;
                }
                ((EditorActivity) adjustListener).applyAdjustments(adjustMenuEpoxyController.getItems());
                return;
            default:
                handleSliderChange((Slider) obj, value);
                return;
        }
    }

    public final void handleSliderChange(Slider slider, float value) {
        switch (this.type) {
            case 0:
                final ManualToolsView manualToolsView = (ManualToolsView) this.target;
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                Function2<Object, Object, Object> brushChangeListener = manualToolsView.onBrushSizeChanged;
                if (brushChangeListener == null) {
                    return;
                }
                // Always passes Boolean.TRUE, the same flag SliderCallback uses at drag start, so
                // each change during a drag is reported as ongoing. The value is truncated, so 8.9
                // becomes 8.
                brushChangeListener.invoke(Boolean.TRUE, (int) value);
                return;
            case 1:
                final EditorActivity editorActivity = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                FilterItem filter = editorActivity.getBinding().editorToolMenu.getMenuFilter().getFilter();
                if (filter != null) {
                    // A missing filter leaves the value unapplied and sets the photo editor's
                    // filter to null.
                    filter.setValue(value);
                }
                editorActivity.getPhotoEditorView().setFilter(filter == null ? null : filter.filter);
                return;
            case 3:
                TextEditorFragment textEditorFragment = (TextEditorFragment) this.target;
                SharedHelpers sharedHelpers = TextEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(textEditorFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "slider");
                ((EditText) textEditorFragment.getBinding().editText).setTextSize(value);
                return;
            case 4:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Uses false, as at drag start; SliderCallback sends the final value with true
                // when the drag ends.
                editBackgroundFragment.getViewModel().updateValue(value, false);
                return;
            default:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.target;
                Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Truncated to an int, so 24.9 gives a 24-pixel preview size.
                removeBackgroundMainEditorFragment.updateBrushPreviewSize((int) value);
                return;
        }
    }
}
