package ixvelio.app.remove.screen.removebg.editbackground;

import companions.SharedCompanion;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

/**
 * Adds only a companion to the inherited picker behavior.
 */
public final class RemoveBackgroundImagePickerActivity extends ImagePickerActivity {
    public static final SharedCompanion Companion = new SharedCompanion(26, 0);
}
