package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.remove.R;

/**
 * The binding the anime screens name for two layouts: anime_effect_item_view (a style card: name,
 * premium badge, thumbnail; the constructor) and fragment_anime_video_result (the video: player,
 * thumbnail and the background behind it; bind).
 */
public final class EditorItemViewBinding {
    public final View root;
    public final TextView name;
    public final View premium;
    public final ImageView thumbnail;
    public final View playerView;
    public final View thumbnailBackground;
    /** The still image under the player (the thumbnail), as the restoration video screen names it. */
    public final ImageView imageView;

    /** The photo editor's bottom-bar item (editor_item_view): its container, icon and title. */
    public final View container;
    public final ImageView icon;
    public final TextView title;
    /** The remove-object pad's original image (shown while compare is held). */
    public final ImageView imgOriginal;

    /** The remove-object pad (IxveLioPadView): its original image. */
    public EditorItemViewBinding(View root, ImageView imgOriginal) {
        this.root = root;
        this.name = null;
        this.premium = null;
        this.thumbnail = null;
        this.playerView = null;
        this.thumbnailBackground = null;
        this.imageView = imgOriginal;
        this.container = null;
        this.icon = null;
        this.title = null;
        this.imgOriginal = imgOriginal;
    }

    public EditorItemViewBinding(View root, android.widget.LinearLayout container, ImageView icon, TextView title) {
        this.root = root;
        this.name = title;
        this.premium = null;
        this.thumbnail = icon;
        this.playerView = null;
        this.thumbnailBackground = null;
        this.imageView = icon;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.imgOriginal = null;
    }

    public EditorItemViewBinding(View root, TextView name, View premium, ImageView thumbnail) {
        this(root, name, premium, thumbnail, null, null);
    }

    private EditorItemViewBinding(View root, TextView name, View premium, ImageView thumbnail, View playerView, View thumbnailBackground) {
        this.root = root;
        this.name = name;
        this.premium = premium;
        this.thumbnail = thumbnail;
        this.playerView = playerView;
        this.thumbnailBackground = thumbnailBackground;
        this.imageView = thumbnail;
        this.container = null;
        this.icon = null;
        this.title = name;
        this.imgOriginal = null;
    }

    /** The binding of an inflated fragment_anime_video_result. */
    public static EditorItemViewBinding bind(View view) {
        return new EditorItemViewBinding(view, null, null, view.findViewById(R.id.thumbnail), view.findViewById(R.id.player_view),
                view.findViewById(R.id.thumbnail_background));
    }
}
