/*
 * One click listener class serves several picker views, and the action code given at construction
 * picks the behaviour: 0 toggles the album list, 1 hides it, and any other value acts as the back
 * button.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int action;
    public final ImagePickerActivity activity;

    public ImagePickerClickListener(ImagePickerActivity imagePickerActivity, int i) {
        this.action = i;
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // Toggle the album list
                View layoutAlbum = (ConstraintLayout) activity.binding.layoutAlbum;
                // A visibility of 0 is View.VISIBLE, so a visible list is hidden, and an invisible
                // or gone list is shown.
                activity.showAlbumList(!(layoutAlbum.getVisibility() == 0));
                return;
            }
            case 1:
                activity.showAlbumList(false);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
