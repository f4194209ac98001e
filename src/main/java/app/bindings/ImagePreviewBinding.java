/*
 * Holds the image-preview sheet's views: a scrolling root, the picked image and three buttons,
 * each in a final field.
 */
package app.bindings;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

/** Views of layout bottom_sheet_image_preview. */
public final class ImagePreviewBinding {
    public final ScrollView root;
    public final AppCompatImageView ivSelectedImage;
    public final View btnSelect;
    public final View btnUpgrade;
    public final View btnClose;

    /**
     * Assigns every argument to its field as passed, with no null checks, and the references
     * cannot change afterwards.
     */
    public ImagePreviewBinding(ScrollView root, AppCompatImageView ivSelectedImage, View btnSelect, View btnUpgrade, View btnClose) {
        this.root = root;
        this.ivSelectedImage = ivSelectedImage;
        this.btnSelect = btnSelect;
        this.btnUpgrade = btnUpgrade;
        this.btnClose = btnClose;
    }
}
