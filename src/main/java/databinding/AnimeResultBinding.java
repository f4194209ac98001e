/*
 * Binds an already inflated anime result view. bind passes the root to the private constructor,
 * which casts it and finds each button, the media container, the block view and the anchor by id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;

/** View binding of activity_anime_result (the anime result screen). */
public final class AnimeResultBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final TextView btnStyle;
    public final FrameLayout mediaContainer;
    /** Covers the result while it is being made or after it failed. */
    public final View blockView;
    public final TextView btnRetry;
    public final TextView btnImage;
    public final TextView btnVideo;
    public final TextView btnSave;
    public final TextView btnShare;
    /** Where the refresh tooltip points (the style button). */
    public final View anchor;

    private AnimeResultBinding(View root) {
        // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
        // otherwise. The lookups below still use the uncast parameter.
        this.root = (ConstraintLayout) root;
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnStyle = root.findViewById(R.id.btn_style);
        this.mediaContainer = root.findViewById(R.id.media_container);
        this.blockView = root.findViewById(R.id.block_view);
        this.btnRetry = root.findViewById(R.id.btn_retry);
        this.btnImage = root.findViewById(R.id.btn_image);
        this.btnVideo = root.findViewById(R.id.btn_video);
        this.btnSave = root.findViewById(R.id.btn_save);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.anchor = root.findViewById(R.id.anchor);
    }

    /**
     * Does no inflating. A view from another layout yields null for each id it lacks rather than
     * an error.
     */
    public static AnimeResultBinding bind(View root) {
        return new AnimeResultBinding(root);
    }
}
