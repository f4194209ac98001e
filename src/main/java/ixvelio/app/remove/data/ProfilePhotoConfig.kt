package ixvelio.app.remove.data

import androidx.annotation.Keep

/**
 * Remote Config PROFILE_PHOTO_CONFIG: the background colours the profile-photo screen offers, and a
 * fixed output size (its longer side in px) that, when set, replaces the size of the chosen ratio.
 * The sizes on offer are APP_CONFIG's ratios.
 */
@Keep
class ProfilePhotoConfig(
    val colors: List<String>? = null,
    val dimension: Int? = null,
) {
    /** A photo size: width and height in [unit] ("cm", otherwise inches), as written in the config. */
    @Keep
    data class ProfilePhotoRatio(val width: String, val height: String, val unit: String) {
        /** The chip's label, e.g. "3.5 x 4.5 cm". */
        val text: String get() = "$width x $height $unit"
    }
}
