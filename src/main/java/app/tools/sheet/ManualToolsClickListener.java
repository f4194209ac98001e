/*
 * Handles clicks for four buttons of a ManualToolsView that form two mutually exclusive pairs. The
 * type given at construction decides which pair is changed and which button in it becomes
 * selected. Afterwards updateSelection is called so the view can react to the new selection. Types
 * 0 and 1 pick eraser or draw, and type 2 or any other value picks restore or keep.
 */
package app.tools.sheet;

import android.view.View;
import android.widget.ImageView;

import databinding.ManualToolsBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.ManualToolsView;

// Toggles the paired tool buttons of the manual tools panel.
public final class ManualToolsClickListener implements View.OnClickListener {

    /**
     * 0 selects eraser, 1 selects draw, 2 selects restore, and any other value selects keep.
     */
    public final int type;
    public final ManualToolsView manualToolsView;

    public ManualToolsClickListener(ManualToolsView manualToolsView, int type) {
        this.type = type;
        this.manualToolsView = manualToolsView;
    }

    @Override
    public final void onClick(View view) {
        final int type = this.type;
        final ManualToolsView manualToolsView = this.manualToolsView;
        switch (type) {
            case 0:
                // Throws a Kotlin null-pointer exception naming this$0 if the captured view is
                // null, before any button is touched.
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                ManualToolsBinding binding = manualToolsView.binding;
                ((ImageView) binding.eraserButton).setSelected(true);
                binding.drawButton.setSelected(false);
                // Runs after both setSelected calls, so it sees the pair in its final state, with
                // one button selected and the other cleared.
                manualToolsView.updateSelection();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                ManualToolsBinding binding2 = manualToolsView.binding;
                ((ImageView) binding2.eraserButton).setSelected(false);
                binding2.drawButton.setSelected(true);
                manualToolsView.updateSelection();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                ManualToolsBinding binding3 = manualToolsView.binding;
                ((ImageView) binding3.restoreButton).setSelected(true);
                ((ImageView) binding3.keepButton).setSelected(false);
                // Changing the restore/keep pair leaves the eraser/draw pair as it was; each pair
                // is kept separately.
                manualToolsView.updateSelection();
                return;
            default:
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                ManualToolsBinding binding4 = manualToolsView.binding;
                ((ImageView) binding4.restoreButton).setSelected(false);
                ((ImageView) binding4.keepButton).setSelected(true);
                manualToolsView.updateSelection();
                return;
        }
    }
}
