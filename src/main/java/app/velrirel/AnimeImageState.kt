package app.velrirel

/**
 * One styled image of an anime result: its file ([uri], also [tempPath], the app file deleted when
 * the screen goes), the style it was made with and the server's ids of the uploaded photo and of the
 * result (from which the server makes the video), the downloaded video file ([videoPath], "" until
 * there is one) and that video's gallery uri once saved ([processedPath]).
 */
data class AnimeImageState(
    @JvmField val uri: String?,
    @JvmField val styleId: String,
    @JvmField val imageId: String,
    @JvmField val outputImageId: String,
    @JvmField val videoPath: String = "",
    @JvmField val processedPath: String = "",
    @JvmField val tempPath: String = "",
) {
    /** The image's file ([uri]), as the compare listener names it. */
    @JvmField val path: String? = uri
}
