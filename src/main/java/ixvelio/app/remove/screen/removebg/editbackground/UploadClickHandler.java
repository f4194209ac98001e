/*
 * Opens the remove-background image picker from the upload control through the fragment's
 * imagePickerLauncher. It then passes the upload-click event name and an empty bundle to
 * fd.a_2.a().a.b.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

public final class UploadClickHandler implements UploadClickListener {
    public final EditBackgroundFragment fragment;

    public UploadClickHandler(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUploadClick() {
        EditBackgroundFragment fragment = this.fragment;
        // The picker's result comes back through the callback registered with imagePickerLauncher,
        // not to this handler.
        fragment.imagePickerLauncher.launch(RemoveBackgroundImagePickerActivity.Companion.newIntent("remove_background", true, fragment.U()));
        Bundle bundle = new Bundle();
        fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle, false);
    }
}
