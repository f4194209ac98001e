package app.remove.jobs

import androidx.annotation.Keep
import tools.ToolItem

/**
 * Remote Config APP_CONFIG: the tools the saved-image popup offers, the saves after which the
 * picker stops suggesting images, and how long a signed API token lasts.
 */
@Keep
class RemoteAppConfig(
    @JvmField val services: List<ToolItem> = emptyList(),
    val hideSuggestionImagesAfterSaved: Int? = null,
    val jwtDurationInMinutes: Int? = null,
)
