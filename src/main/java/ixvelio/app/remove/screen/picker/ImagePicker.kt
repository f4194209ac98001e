package ixvelio.app.remove.screen.picker

import android.app.Activity

/** Opens the image picker for a feature from a screen (home, the all-tools screen). */
class ImagePicker(private val activity: Activity) {
    fun open(feature: String) {
        activity.startActivity(ImagePickerActivity.createIntent(feature, false, activity))
    }
}
