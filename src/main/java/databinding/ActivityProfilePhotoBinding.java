/*
 * Builds the profile photo screen's binding by inflating the layout and resolving every id against
 * its root in the constructor. The constructor takes only the root, so it can also bind a view
 * tree inflated elsewhere. photoImage is a second name for imProfile, not a separate view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;

import ixvelio.app.remove.R;

/** Views of layout activity_profile_photo. */
public final class ActivityProfilePhotoBinding {
    public final ConstraintLayout root;
    public final View back;
    /** The frame of the chosen size; the photo is pinned inside it. */
    public final ConstraintLayout imBackground;
    /** The chosen background colour behind the photo. */
    public final MaterialCardView photoCard;
    public final ImageView imProfile;
    /** The same view as imProfile, by the name ProfilePhotoInfoHandler uses. */
    public final ImageView photoImage;
    public final View retryLayout;
    public final View btnRetry;
    public final EpoxyRecyclerView toolActions;
    public final EpoxyRecyclerView ratioView;
    public final View btnShare;
    public final View btnSave;

    /**
     * Any id missing from the layout leaves its field null rather than failing here.
     */
    public ActivityProfilePhotoBinding(ConstraintLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.imBackground = root.findViewById(R.id.im_background);
        this.photoCard = root.findViewById(R.id.photo_card);
        this.imProfile = root.findViewById(R.id.im_profile);
        // Copied from the field just set, so this line must follow the imProfile lookup; placed
        // earlier, it would copy null.
        this.photoImage = imProfile;
        this.retryLayout = root.findViewById(R.id.retry_layout);
        this.btnRetry = root.findViewById(R.id.btn_retry);
        this.toolActions = root.findViewById(R.id.tool_actions);
        this.ratioView = root.findViewById(R.id.ratio_view);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.btnSave = root.findViewById(R.id.btn_save);
    }

    public static ActivityProfilePhotoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The cast requires the layout's root to be a
        // ConstraintLayout, otherwise it throws ClassCastException.
        return new ActivityProfilePhotoBinding((ConstraintLayout) inflater.inflate(R.layout.activity_profile_photo, null, false));
    }
}
