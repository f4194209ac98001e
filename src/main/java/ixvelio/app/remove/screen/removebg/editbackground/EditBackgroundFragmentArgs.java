/*
 * Holds the single navigation argument of the edit-background screen, editFilePath. fromBundle
 * reads it from a Bundle and refuses a missing or null value. Equality, hashing and the string
 * form all depend on that one value alone.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import java.util.HashMap;

import navargs.NavigationArgs;

public final class EditBackgroundFragmentArgs implements NavigationArgs {
    /**
     * Filled only by fromBundle; an instance made with the constructor has an empty map, and
     * getEditFilePath then returns null.
     */
    public final HashMap arguments = new HashMap();

    public final String getEditFilePath() {
        return (java.lang.String) this.arguments.get("editFilePath");
    }

    public static EditBackgroundFragmentArgs fromBundle(Bundle bundle) {
        EditBackgroundFragmentArgs args = new EditBackgroundFragmentArgs();
        // Set before any read so the bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(EditBackgroundFragmentArgs.class.getClassLoader());
        String filePath;
        // A missing key and a null value both throw IllegalArgumentException, so every instance
        // fromBundle returns carries a non-null path.
        if (bundle.containsKey("editFilePath")) {
            filePath = bundle.getString("editFilePath");
            if (filePath == null) {
                throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("editFilePath", filePath);
        } else {
            throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null) {
            Class otherClass = object.getClass();
            if (EditBackgroundFragmentArgs.class == otherClass) {
                EditBackgroundFragmentArgs that = (EditBackgroundFragmentArgs) object;
                // Presence of the key is compared first, then the values, with null counting as
                // equal only to null.
                if (this.arguments.containsKey("editFilePath") != that.arguments.containsKey("editFilePath")) {
                    return false;
                } else {
                    if (this.getEditFilePath() != null) {
                        if (!this.getEditFilePath().equals(that.getEditFilePath())) {
                            return false;
                        }
                    } else if (that.getEditFilePath() != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Follows the 31 * result + field pattern for one field: a null path gives 31, and any
        // other path gives 31 plus its String hash, wrapping on int overflow.
        int base = 1;
        int pathHash = 0;
        int result = base * 31;
        if (this.getEditFilePath() != null) {
            pathHash = this.getEditFilePath().hashCode();
        }

        result += pathHash;
        return result;
    }

    @Override
    public String toString() {
        return "EditBackgroundFragmentArgs{editFilePath=" + this.getEditFilePath() + "}";
    }
}
