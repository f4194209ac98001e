package ixvelio.app.remove.screen.picker

import android.app.Activity
import android.content.Intent
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity

/**
 * Opens the image picker for a feature from a screen (home, the all-tools screen). Anime starts
 * with its style screen, which opens the picker once a style is chosen.
 */
class ImagePicker(private val activity: Activity) {
    fun open(feature: String) {
        val intent = if (feature == "anime") {
            Intent(activity, EffectSelectionActivity::class.java)
        } else {
            ImagePickerActivity.createIntent(feature, false, activity)
        }
        activity.startActivity(intent)
    }
}
