package ixvelio.app.remove.screen.removebg.editbackground;

/** The background list's upload entry: the user wants a photo of their own as background. */
public interface UploadClickListener {
    void onUploadClick();
}
