/*
 * Holds the tutorial's views as final fields, stored unchanged by the constructor, which neither
 * looks them up nor checks them.
 */
package xl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of view_remove_object_tutorial (the remove-objects screen's first-use tutorial): the
 * auto-AI step's group and entry, the brush step's group and entry, the guideline with its animation
 * and the action button.
 */
public final class RemoveObjectTutorialBinding {
    public final ConstraintLayout root;
    public final View button;
    public final View dummyBody;
    public final View dummyHeader;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references together, so
     * each tutorial step can be shown or hidden as a unit.
     */
    public final Group groupTutorialAutoAI;
    public final Group groupTutorialBrush;
    public final LottieAnimationView tutorialAnimation;
    public final LinearLayout tutorialBrush;
    public final LinearLayout tutorialDetectAI;
    public final TextView tvGuideline;

    /**
     * The parameters follow the field order; the two Groups, the two LinearLayouts and the plain
     * Views share types, so swapped arguments still compile.
     */
    public RemoveObjectTutorialBinding(ConstraintLayout root, View button, View dummyBody, View dummyHeader, Group groupTutorialAutoAI,
            Group groupTutorialBrush, LottieAnimationView tutorialAnimation, LinearLayout tutorialBrush, LinearLayout tutorialDetectAI,
            TextView tvGuideline) {
        this.root = root;
        this.button = button;
        this.dummyBody = dummyBody;
        this.dummyHeader = dummyHeader;
        this.groupTutorialAutoAI = groupTutorialAutoAI;
        this.groupTutorialBrush = groupTutorialBrush;
        this.tutorialAnimation = tutorialAnimation;
        this.tutorialBrush = tutorialBrush;
        this.tutorialDetectAI = tutorialDetectAI;
        this.tvGuideline = tvGuideline;
    }
}
