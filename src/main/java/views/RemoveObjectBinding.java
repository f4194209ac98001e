/*
 * Holds the enhance screen's views as final fields set once by the constructor; it looks nothing
 * up itself, so whoever builds it must find each view first and pass it in the parameter order.
 */
package views;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/** The views of layout activity_enhance_image (the enhance screen), as EnhanceImageActivity binds them. */
public final class RemoveObjectBinding {
    public final ConstraintLayout root;
    public final LinearLayout blockView;
    public final TextView btnRetry;
    public final View divider;
    public final ImageView imgBack;
    public final ImageView ivProBadge;
    public final LinearLayout layoutPreset;
    public final LinearLayout layoutResultModels;
    public final EpoxyRecyclerView rvFace;
    /**
     * divider and sliderModelAnchor are kept only as plain Views, so callers needing a particular
     * class must cast them.
     */
    public final View sliderModelAnchor;
    /**
     * A ViewStub leaves the view hierarchy once inflated, so afterwards this field points at a
     * detached stub and a second inflate call throws IllegalStateException.
     */
    public final ViewStub stubTutorial;
    public final TextView tvPreset2X;
    public final TextView tvPreset4X;
    /**
     * The three result texts share one type, so swapping them in the constructor call compiles and
     * silently wires the wrong views.
     */
    public final TextView tvResult1;
    public final TextView tvResult2;
    public final TextView tvResult3;
    public final TextView tvSave;
    public final TextView tvUnlockPro;
    public final AppCompatTextView tvUpscaleLabel;
    public final ConstraintLayout vHeader;
    public final ConstraintLayout vResults;
    public final BeforeAfterImageSlider vSnapPad;
    public final LinearLayout vUnlockPro;

    /**
     * Stores each argument unchanged and checks none of them, so a null passed here stays null in
     * its field; the parameters follow the field order, which callers must match because many
     * neighbouring parameters have the same type.
     */
    public RemoveObjectBinding(ConstraintLayout root, LinearLayout blockView, TextView btnRetry, View divider,
            ImageView imgBack, ImageView ivProBadge, LinearLayout layoutPreset, LinearLayout layoutResultModels,
            EpoxyRecyclerView rvFace, View sliderModelAnchor, ViewStub stubTutorial, TextView tvPreset2X,
            TextView tvPreset4X, TextView tvResult1, TextView tvResult2, TextView tvResult3, TextView tvSave,
            TextView tvUnlockPro, AppCompatTextView tvUpscaleLabel, ConstraintLayout vHeader,
            ConstraintLayout vResults, BeforeAfterImageSlider vSnapPad, LinearLayout vUnlockPro) {
        this.root = root;
        this.blockView = blockView;
        this.btnRetry = btnRetry;
        this.divider = divider;
        this.imgBack = imgBack;
        this.ivProBadge = ivProBadge;
        this.layoutPreset = layoutPreset;
        this.layoutResultModels = layoutResultModels;
        this.rvFace = rvFace;
        this.sliderModelAnchor = sliderModelAnchor;
        this.stubTutorial = stubTutorial;
        this.tvPreset2X = tvPreset2X;
        this.tvPreset4X = tvPreset4X;
        this.tvResult1 = tvResult1;
        this.tvResult2 = tvResult2;
        this.tvResult3 = tvResult3;
        this.tvSave = tvSave;
        this.tvUnlockPro = tvUnlockPro;
        this.tvUpscaleLabel = tvUpscaleLabel;
        this.vHeader = vHeader;
        this.vResults = vResults;
        this.vSnapPad = vSnapPad;
        this.vUnlockPro = vUnlockPro;
    }
}
