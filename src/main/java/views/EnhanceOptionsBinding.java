/*
 * Wraps the inflated overlay and looks up its title, three option texts, two groups and finish
 * button once, keeping them in final fields for the screen to use.
 */
package views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ixvelio.app.remove.R;

/** The views of layout layout_enhance_options, the enhance screen's overlay that teaches the presets and the models. */
public final class EnhanceOptionsBinding {
    public final ConstraintLayout root;
    public final TextView tutorialTitle;
    public final TextView option1;
    public final TextView option2;
    public final TextView option3;
    public final Group presetGroup;
    public final Group tutorialGroup;
    public final TextView finishButton;

    /**
     * Each findViewById returns null when the id is absent from the inflated view, so a renamed id
     * in the layout shows up later as a null field, not as an error here.
     */
    private EnhanceOptionsBinding(ConstraintLayout root) {
        this.root = root;
        this.tutorialTitle = root.findViewById(R.id.tutorialTitle);
        this.option1 = root.findViewById(R.id.option1);
        this.option2 = root.findViewById(R.id.option2);
        this.option3 = root.findViewById(R.id.option3);
        this.presetGroup = root.findViewById(R.id.presetGroup);
        this.tutorialGroup = root.findViewById(R.id.tutorialGroup);
        this.finishButton = root.findViewById(R.id.finishButton);
    }

    /** The overlay inflated from the screen's tutorial stub. */
    public static EnhanceOptionsBinding bind(View view) {
        // The cast throws ClassCastException if the stub's layout root is not a ConstraintLayout.
        return new EnhanceOptionsBinding((ConstraintLayout) view);
    }
}
