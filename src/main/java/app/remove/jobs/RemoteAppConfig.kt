package app.remove.jobs

import androidx.annotation.Keep
import ixvelio.app.remove.data.ProfilePhotoConfig
import tools.ToolItem

/**
 * Remote Config APP_CONFIG: the tools the saved-image popup offers, the saves after which the
 * picker stops suggesting images, how long a signed API token lasts, and the profile-photo sizes.
 */
@Keep
class RemoteAppConfig(
    @JvmField val services: List<ToolItem> = emptyList(),
    val hideSuggestionImagesAfterSaved: Int? = null,
    val jwtDurationInMinutes: Int? = null,
    val ratios: List<ProfilePhotoConfig.ProfilePhotoRatio>? = null,
)
