package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.MiniMapImageView;

/**
 * Views of layout activity_remove_object: the toolbar (back, undo, redo, reset, save), the image pad
 * with its mini map and compare button, the removed labels, the erase button, the stubs of the two
 * tool panels (AI objects, brush tools), the bar that switches them and the stub of the first-use
 * tutorial.
 */
public final class RemoveObjectBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final ImageButton btnUndo;
    public final ImageButton btnRedo;
    public final ImageButton btnReset;
    public final TextView btnSave;
    public final IxveLioPadView snapPad;
    public final MiniMapImageView miniMap;
    public final ImageButton compareButton;
    public final TextView tvRemovedLabels;
    public final Button btnErase;
    public final ViewStub stubAiObjects;
    public final ViewStub stubManualTools;
    public final BottomToolsView bottomTools;
    public final ViewStub stubTutorial;

    public RemoveObjectBinding(ConstraintLayout root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btnBack);
        btnUndo = root.findViewById(R.id.btnUndo);
        btnRedo = root.findViewById(R.id.btnRedo);
        btnReset = root.findViewById(R.id.btnReset);
        btnSave = root.findViewById(R.id.btnSave);
        snapPad = root.findViewById(R.id.snapPad);
        miniMap = root.findViewById(R.id.miniMap);
        compareButton = root.findViewById(R.id.compareButton);
        tvRemovedLabels = root.findViewById(R.id.tvRemovedLabels);
        btnErase = root.findViewById(R.id.btnErase);
        stubAiObjects = root.findViewById(R.id.stubAiObjects);
        stubManualTools = root.findViewById(R.id.stubManualTools);
        bottomTools = root.findViewById(R.id.bottomTools);
        stubTutorial = root.findViewById(R.id.stubTutorial);
    }

    public static RemoveObjectBinding inflate(LayoutInflater inflater) {
        return new RemoveObjectBinding((ConstraintLayout) inflater.inflate(R.layout.activity_remove_object, null, false));
    }

    public View getRoot() {
        return root;
    }
}
