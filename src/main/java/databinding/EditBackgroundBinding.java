package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;


/**
 * Views of layout fragment_edit_background (the background editor), and the views of
 * fragment_remove_background_main_editor that the main editor's helpers reach (its root, block view,
 * retry button, editor view and action button).
 */
public final class EditBackgroundBinding {
    public final ConstraintLayout root;
    public final View back;
    public final View blockView;
    public final View closeMagicCutBanner;
    public final View magicCutBanner;
    public final TextView magicCutIntroDes;
    public final TextView magicCutIntroTitle;
    public final ImageView magicCutLogo;
    public final View preview;
    public final View redo;
    public final View rvBackground;
    public final View save;
    public final Slider slider;
    /** The slider and its title as the state callback names them (CallbackReference case 5). */
    public final Slider valueSlider;
    public final TextView valueLabel;
    public final TabLayout tabLayout;
    public final View undo;
    public final View vSnapPad;
    public final View btnRetry;
    /** The picture: the background editor's vSnapPad, the main editor's editor view. */
    public final View editorView;
    /** The picture (vSnapPad) and the hold-to-compare button (preview), as the listeners name them. */
    public final View containerView;
    public final View compareButton;
    /** The main editor's brush size preview (null in the background editor). */
    public final View brushSize;
    /** The main editor's edit-background button, enabled once there is an image (null in the background editor). */
    public final View actionButton;

    public EditBackgroundBinding(ConstraintLayout root, ImageButton back, View blockView, ImageView closeMagicCutBanner,
            ConstraintLayout magicCutBanner, TextView magicCutIntroDes, TextView magicCutIntroTitle, ImageView magicCutLogo,
            ImageButton preview, ImageButton redo, EpoxyRecyclerView rvBackground, TextView save, Slider slider,
            TextView sliderTitle, TabLayout tabLayout, ImageButton undo, View vSnapPad) {
        this.root = root;
        this.back = back;
        this.blockView = blockView;
        this.closeMagicCutBanner = closeMagicCutBanner;
        this.magicCutBanner = magicCutBanner;
        this.magicCutIntroDes = magicCutIntroDes;
        this.magicCutIntroTitle = magicCutIntroTitle;
        this.magicCutLogo = magicCutLogo;
        this.preview = preview;
        this.redo = redo;
        this.rvBackground = rvBackground;
        this.save = save;
        this.slider = slider;
        this.valueSlider = slider;
        this.valueLabel = sliderTitle;
        this.tabLayout = tabLayout;
        this.undo = undo;
        this.vSnapPad = vSnapPad;
        this.btnRetry = null;
        this.editorView = vSnapPad;
        this.containerView = vSnapPad;
        this.compareButton = preview;
        this.brushSize = null;
        this.actionButton = null;
    }

    /** The main editor's views. */
    public EditBackgroundBinding(ConstraintLayout root, View back, View blockView, View btnRetry, View preview, View redo,
            View save, Slider slider, TabLayout tabLayout, View undo, View editorView, View brushSize, View actionButton) {
        this.root = root;
        this.back = back;
        this.blockView = blockView;
        this.closeMagicCutBanner = null;
        this.magicCutBanner = null;
        this.magicCutIntroDes = null;
        this.magicCutIntroTitle = null;
        this.magicCutLogo = null;
        this.preview = preview;
        this.redo = redo;
        this.rvBackground = null;
        this.save = save;
        this.slider = slider;
        this.valueSlider = slider;
        this.valueLabel = null;
        this.tabLayout = tabLayout;
        this.undo = undo;
        this.vSnapPad = editorView;
        this.btnRetry = btnRetry;
        this.editorView = editorView;
        this.containerView = editorView;
        this.compareButton = preview;
        this.brushSize = brushSize;
        this.actionButton = actionButton;
    }
}
