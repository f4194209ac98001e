/*
 * Holds the views of the save result dialog: its containers, the result image with its info text,
 * the close, home, share, done and unlock controls, a list of services and a frame for an ad. It
 * does no lookup of its own. The caller finds each view and passes all fourteen in the
 * constructor's order, and each is stored unchanged in a final field, so a wrong order silently
 * binds the wrong view to a name.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of layout dialog_save_result. */
public final class SaveResultBinding {
    public final LinearLayout root;
    public final LinearLayout contentContainer;
    public final View statusBar;
    public final LinearLayout contentLayout;
    public final View closeButton;
    public final View homeButton;
    public final ShapeableImageView imgResult;
    public final TextView outputInfoText;
    public final View shareButton;
    public final View unlockPro;
    /**
     * This is an Epoxy list, so its rows come from Epoxy models that the caller supplies, not from
     * this binding.
     */
    public final EpoxyRecyclerView servicesList;
    public final View viewDivider;
    public final View doneButton;
    public final FrameLayout adView;

    public SaveResultBinding(LinearLayout root, LinearLayout contentContainer, View statusBar, LinearLayout contentLayout,
            View closeButton, View homeButton, ShapeableImageView imgResult, TextView outputInfoText, View shareButton,
            View unlockPro, EpoxyRecyclerView servicesList, View viewDivider, View doneButton, FrameLayout adView) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.statusBar = statusBar;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.homeButton = homeButton;
        this.imgResult = imgResult;
        this.outputInfoText = outputInfoText;
        this.shareButton = shareButton;
        this.unlockPro = unlockPro;
        this.servicesList = servicesList;
        this.viewDivider = viewDivider;
        this.doneButton = doneButton;
        this.adView = adView;
    }
}
