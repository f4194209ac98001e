package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** restyle/styles.json and imagen/styles.json: the styles offered, by category. */
data class RestyleEffectsResponse(
    @SerializedName("styles")
    val styles: List<Effect>? = null
)

/** One style: the id sent to the image API, its prompt, and how the picker shows it. */
data class Effect(
    @SerializedName("style_id")
    val styleId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("is_premium")
    val isPremium: Boolean = false,
    @SerializedName("prompt")
    val prompt: String? = null
)
