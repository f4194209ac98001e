package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** A produced image: its base64 PNG, the id the server keeps it under, and where it is served. */
data class OutputImageModel(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("image_id")
    val imageId: String? = null,
    @SerializedName("url")
    val url: String? = null
)

/** api/restore/v1: the id of the uploaded image and the restored output. */
data class RestorationResponse(
    @SerializedName("image_id")
    val imageId: String? = null,
    @SerializedName("output_image")
    val outputImage: OutputImageModel? = null
)

/** api/imagen/v1 (anime styles): the id of the uploaded image and the styled output. */
data class AnimeResponse(
    @SerializedName("image_id")
    val imageId: String? = null,
    @SerializedName("output_image")
    val outputImage: OutputImageModel? = null
)

/** api/video/v1/generate: where the generated video is served. */
data class AnimeVideoResponse(
    @SerializedName("video_url")
    val videoUrl: String? = null
)
