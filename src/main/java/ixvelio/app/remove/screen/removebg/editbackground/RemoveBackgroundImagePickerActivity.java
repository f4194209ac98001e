/*
 * Specialises ImagePickerActivity without changes and re-exposes its Companion as a static field.
 */
package ixvelio.app.remove.screen.removebg.editbackground;


import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class RemoveBackgroundImagePickerActivity extends ImagePickerActivity {
    public static final ImagePickerActivity.Companion Companion = ImagePickerActivity.Companion;
}
