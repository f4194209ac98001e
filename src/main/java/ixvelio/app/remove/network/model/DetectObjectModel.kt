package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * One object that auto_suggest found: box is [left, top, right, bottom] in image pixels, mask the
 * base64 PNG of its region. maskImageBase64 (the crop shown in the list) and isSelected are the
 * app's own state, not read from the JSON.
 */
data class DetectObjectModel(
    @SerializedName("mask_id")
    val maskId: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("labels")
    val labels: List<String> = emptyList(),
    @SerializedName("box")
    val box: List<Float> = emptyList(),
    @SerializedName("mask")
    val mask: String? = null
) {
    @Transient
    var maskImageBase64: String? = null

    @Transient
    var isSelected: Boolean = false

    val requiredMaskId: String
        get() = requireNotNull(maskId) { "detected object without mask_id" }
}
