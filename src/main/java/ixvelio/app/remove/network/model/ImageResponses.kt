package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** api/rmbg/v1: the subject cut out on a transparent background, base64 PNG. */
data class RemoveBackgroundResponse(
    @SerializedName("output_image")
    val outputImage: String? = null
)

/** api/passport/v1: the profile photo, base64 PNG; blank when no face was found. */
data class PassportMakerResponse(
    @SerializedName("output_image")
    val outputImage: String? = null
)

/** api/restyle/v1: the restyled image, base64 PNG. */
data class RestyleImageResponse(
    @SerializedName("output_image")
    val outputImage: String? = null
)

/** api/inpaintSD/v1: the image with the masked area repainted, base64 PNG. */
data class InpaintSdResponse(
    @SerializedName("output_image")
    val outputImage: String? = null
)

/** api/enhance/v2(/pro): the upscaled size and the URLs of its three variants. */
data class EnhanceImageResponse(
    @SerializedName("request_id")
    val requestId: String? = null,
    @SerializedName("zoom_factor")
    val zoomFactor: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("output_images")
    val outputImages: List<String> = emptyList()
)

/** api/object_removal/v6/erase: the image with the masked objects erased, and their labels. */
data class EraseObjectResponseV5(
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("result_id")
    val resultId: String? = null,
    @SerializedName("output_image")
    val outputImage: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("labels")
    val labels: List<String> = emptyList()
)
