/*
 * Finds the views of a result screen by id once, from one of two layouts chosen by the factory:
 * inflate uses activity_restoration and inflateRestyle uses activity_restyle. The constructor is
 * private, so only those two factories build it. Each id is looked up in whichever layout was
 * inflated, and findViewById gives null for an id that layout does not contain. Callers therefore
 * have to null-check fields that belong to the other screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.remove.R;

/**
 * Binding of activity_restoration, and of activity_restyle (the restyle screen: the same shape of
 * result screen, whose picture vSnapPad is a zoomable image; inflateRestyle).
 */
public final class RestorationBinding {
    public final View root;
    public final View btnBack;
    public final View btnSave;
    public final TextView btnImage;
    public final TextView btnVideo;
    public final LinearLayout blockView;
    public final TextView loadingText;
    public final TextView btnRetry;
    public final View btnShare;
    public final View btnShareFacebook;
    public final View btnShareInstagram;
    public final View btnShareTiktok;
    public final ImageView backButton;
    public final Button saveButton;
    public final ImageView imageView;
    /** The restyle picture (a ZoomImageView), as the compare listener names it. */
    public final View vSnapPad;
    public final Button compareButton;
    public final RecyclerView styleList;

    private RestorationBinding(View root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnSave = root.findViewById(R.id.btn_save);
        this.btnImage = root.findViewById(R.id.btn_image);
        this.btnVideo = root.findViewById(R.id.btn_video);
        this.blockView = root.findViewById(R.id.block_view);
        this.loadingText = root.findViewById(R.id.loading_text);
        this.btnRetry = root.findViewById(R.id.btn_retry);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.btnShareFacebook = root.findViewById(R.id.btn_share_facebook);
        this.btnShareInstagram = root.findViewById(R.id.btn_share_instagram);
        this.btnShareTiktok = root.findViewById(R.id.btn_share_tiktok);
        this.backButton = root.findViewById(R.id.back_button);
        this.saveButton = root.findViewById(R.id.save_button);
        this.imageView = root.findViewById(R.id.image_view);
        // vSnapPad is the same object as imageView, taken from the field rather than found again.
        // Both names are null together when image_view is absent.
        this.vSnapPad = imageView;
        this.compareButton = root.findViewById(R.id.compare_button);
        this.styleList = root.findViewById(R.id.style_list);
    }

    public static RestorationBinding inflate(LayoutInflater inflater) {
        // Both factories inflate with no parent and unattached, so the caller must place root on
        // screen itself.
        return new RestorationBinding(inflater.inflate(R.layout.activity_restoration, null, false));
    }

    public static RestorationBinding inflateRestyle(LayoutInflater inflater) {
        return new RestorationBinding(inflater.inflate(R.layout.activity_restyle, null, false));
    }
}
