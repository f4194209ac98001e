package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** removebg/backgrounds.json and skywizard/backgrounds.json: the backgrounds offered, by category. */
data class BackgroundResponse(
    @SerializedName("backgrounds")
    val backgrounds: List<PhotoBackground>? = null
)

/** One background picture; isLocal marks one the user picked from the device. */
data class PhotoBackground(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @Transient
    val isLocal: Boolean = false
)
