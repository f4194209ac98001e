package app.remove.jobs

import androidx.annotation.Keep
import ixvelio.app.remove.data.ProfilePhotoConfig
import tools.ToolItem

/**
 * Remote Config APP_CONFIG: the tools the saved-image popup offers, the saves after which the
 * picker stops suggesting images, how long a signed API token lasts, the profile-photo sizes, and
 * the longest side of an image sent for enhancing (standard and premium; the picker's enhance job
 * defaults to 1200 to upload and 3000 at most).
 */
@Keep
class RemoteAppConfig(
    @JvmField val services: List<ToolItem> = emptyList(),
    val hideSuggestionImagesAfterSaved: Int? = null,
    val jwtDurationInMinutes: Int? = null,
    val ratios: List<ProfilePhotoConfig.ProfilePhotoRatio>? = null,
    val standardUploadImageSize: Int? = null,
    val standardMaxSupportedImageSize: Int? = null,
    val premiumUploadImageSize: Int? = null,
    val premiumMaxSupportedImageSize: Int? = null,
)
