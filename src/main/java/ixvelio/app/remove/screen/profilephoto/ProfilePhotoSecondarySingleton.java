/*
 * Holds one shared INSTANCE of an AppUtils subclass that adds no members.
 */
package ixvelio.app.remove.screen.profilephoto;

import app.util.AppUtils;

public final class ProfilePhotoSecondarySingleton extends AppUtils {

    public static final ProfilePhotoSecondarySingleton INSTANCE = new ProfilePhotoSecondarySingleton();
}
