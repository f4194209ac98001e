/*
 * Handles the select button of an ImagePreviewSheet: it closes the sheet and hands the previewed
 * uri and its sample flag to the host activity when that host is an ImagePickerActivity; with any
 * other host the click only closes the sheet.
 */
package app.dialog;

import android.net.Uri;
import android.view.View;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ImagePickClickListener implements View.OnClickListener {
    public final ImagePreviewSheet owner;
    public final Uri uri;
    public final boolean isSample;

    public ImagePickClickListener(ImagePreviewSheet imagePreviewSheet, Uri uri, boolean isSample) {
        this.owner = imagePreviewSheet;
        this.uri = uri;
        this.isSample = isSample;
    }

    @Override
    public final void onClick(View v) {
        ImagePickerActivity imagePickerActivity;
        ImagePreviewSheet owner = this.owner;
        oh.d_2.n(owner, "this$0");
        Uri uri = this.uri;
        oh.d_2.n(uri, "$uri");
        owner.dismiss();
        androidx.fragment.app.FragmentActivity hostActivity = owner.getActivity();
        if (hostActivity instanceof ImagePickerActivity) {
            imagePickerActivity = (ImagePickerActivity) hostActivity;
        } else {
            imagePickerActivity = null;
        }
        if (imagePickerActivity != null) {
            // The flag is stored before selectImage runs, so the activity already holds it when it
            // receives this uri.
            imagePickerActivity.isSampleImage = this.isSample;
            imagePickerActivity.selectImage(uri);
        }
    }
}
