/*
 * Inflates the share layout, finds the back button, image, tools row and ad slot by id, and stores
 * them through a constructor that only assigns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;

/** View binding of activity_share_image: the shared image, the tools to open it with, and the ad row. */
public final class ActivityShareImageBinding {
    public final ConstraintLayout root;
    public final View btnBack;
    public final ImageView ivImage;
    public final LinearLayout toolsContainer;
    public final View adView;

    public ActivityShareImageBinding(ConstraintLayout root, View btnBack, ImageView ivImage, LinearLayout toolsContainer, View adView) {
        this.root = root;
        this.btnBack = btnBack;
        this.ivImage = ivImage;
        this.toolsContainer = toolsContainer;
        this.adView = adView;
    }

    public static ActivityShareImageBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_share_image, null, false);
        // The four lookups must match the constructor's parameter order. btnBack and adView are
        // both plain View, so swapping them compiles but binds the wrong views. A missing id
        // yields null in that field.
        return new ActivityShareImageBinding((ConstraintLayout) view, view.findViewById(R.id.btnBack), view.findViewById(R.id.ivImage),
                view.findViewById(R.id.toolsContainer), view.findViewById(R.id.adView));
    }
}
