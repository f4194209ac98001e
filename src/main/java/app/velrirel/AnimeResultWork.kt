/*
 * Runs the anime result screen's server and file work. Each coroutine block class hands off to one
 * AnimeResultWork function. That function shows progress through the view model, calls the server
 * through safeApiCall, does file work on Dispatchers.IO and writes the outcome into the view
 * model's AnimeResultUiModel state. generate uploads the shrunk photo and adds the returned image
 * to the history; makeVideo asks for that image's video and downloads it; exportVideo copies the
 * video to the gallery, and saveImage copies the current image. Direct state changes use
 * copy$default masks, where a set bit keeps the old field and a clear bit takes the argument.
 */
package app.velrirel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.util.safeApiCall
import functions.BrushChangeCallback
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.Continuation

/** loadInitialData's work: the picked photo in the chosen style, from the server, added to the history. */
class `VelriRelViewModel$loadInitialData$1`(private val viewModel: VelriRelViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is not kept; this block and the ones below run in whatever scope
     * launched them.
     */
    override suspend fun invoke(scope: CoroutineScope) = AnimeResultWork.generate(viewModel)
}

/** fetchMissingVideo's work: the server makes the video of the image, which is downloaded for the player. */
class `VelriRelViewModel$fetchMissingVideo$1`(
    private val viewModel: VelriRelViewModel,
    private val image: AnimeImageState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AnimeResultWork.makeVideo(viewModel, image)
}

/** exportAndRun's work: the image's video into the gallery, then the callback (a share). */
class `VelriRelViewModel$exportAndRun$3`(
    private val image: AnimeImageState,
    private val viewModel: VelriRelViewModel,
    private val forSave: Boolean,
    private val callback: BrushChangeCallback?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AnimeResultWork.exportVideo(viewModel, image, forSave, callback)
}

/** save's work in the image tab: the current image into the gallery. */
class `VelriRelViewModel$save$1`(private val viewModel: VelriRelViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AnimeResultWork.saveImage(viewModel)
}

/** The video screen's collection while started: each state onto the thumbnail and the player (ThumbnailLoader). */
class `VideoResultFragment$onViewCreated$1`(private val fragment: VideoResultFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a ThumbnailLoader run still busy with an older state when a newer
        // state arrives, so only the latest state reaches the thumbnail and the player.
        val viewModel = fragment.viewModel.value as VelriRelViewModel
        (viewModel.state as Flow<AnimeResultUiModel>).collectLatest(ThumbnailLoader(fragment, null) as suspend (AnimeResultUiModel) -> Unit)
    }
}

/** The anime result's server and file work. */
internal object AnimeResultWork {
    /** The longest side of the photo sent to the server. */
    private const val MAX_UPLOAD_SIDE = 1024

    /**
     * Width and height are those of the bytes actually sent, which differ from the picked photo's
     * once it has been scaled down.
     */
    private class Upload(val bytes: ByteArray, val width: Int, val height: Int)

    /**
     * The view model exposes its state as a read-only Flow; this cast lets the work update it, and
     * so it needs that state to be a MutableStateFlow.
     */
    @Suppress("UNCHECKED_CAST")
    private fun VelriRelViewModel.model(): MutableStateFlow<AnimeResultUiModel> = state as MutableStateFlow<AnimeResultUiModel>

    suspend fun generate(viewModel: VelriRelViewModel) {
        /**
         * With no chosen style nothing happens at all, not even the progress message.
         */
        val style = viewModel.storage.animeStyle ?: return
        viewModel.updateProgress(R.string.anime_generating, AnimeResultType.IMAGE)
        val upload = withContext(Dispatchers.IO) { readUpload(viewModel.context, viewModel.model().value.originalPath) }
        if (upload == null) {
            Timber.e("No picked photo to style")
            // Marks the generation as failed, so the screen offers a retry.
            VelriRelViewModel.setProcessing(viewModel, true)
            return
        }
        val png = "image/png".toMediaType()
        val text = "text/plain".toMediaType()
        val result = safeApiCall {
            viewModel.call.generateAnime(
                MultipartBody.Part.createFormData("image", "image.png", upload.bytes.toRequestBody(png)),
                MultipartBody.Part.createFormData("prompt", null, style.prompt.orEmpty().toRequestBody(text)),
                MultipartBody.Part.createFormData("style", null, style.styleId.orEmpty().toRequestBody(text)),
                MultipartBody.Part.createFormData("long", null, maxOf(upload.width, upload.height).toString().toRequestBody(text)),
                MultipartBody.Part.createFormData("short", null, minOf(upload.width, upload.height).toString().toRequestBody(text)),
            )
        }
        /**
         * Any error result, or a payload of another type, turns into null here, and so does a
         * response without an output image.
         */
        val response = (result as? CustomResult.Success)?.data as? AnimeResponse
        val output = response?.outputImage
        val file = output?.image?.let { encoded ->
            withContext(Dispatchers.IO) {
                // The base64 text may carry a data-URI prefix; substringAfter drops everything up
                // to the first comma, and text without a comma is decoded whole.
                File(viewModel.context.cacheDir, "anime_${System.currentTimeMillis()}.png").apply { writeBytes(Base64.decode(encoded.substringAfter(','), Base64.DEFAULT)) }
            }
        }
        /**
         * A null file covers every failure above: a failed call, a missing image, or an image that
         * could not be decoded.
         */
        if (file == null) {
            VelriRelViewModel.setProcessing(viewModel, true)
            val error = result as? CustomResult.Error
            if (error?.httpCode == 429) {
                // The server's wait (Retry-After), shown once; a minute when it gives none.
                val wait = error.retryAfter?.toLong() ?: 60L
                // Mask 2047 keeps the first eleven fields, so only rateLimitSeconds changes, to
                // the wait.
                viewModel.model().update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, wait, 2047) }
            }
            return
        }
        /**
         * response and output are non-null here because file could only be made from them;
         * tempPath records the cache file as the app's own.
         */
        val image = AnimeImageState(file.path, style.styleId.orEmpty(), response.imageId.orEmpty(), output.imageId.orEmpty(), tempPath = file.path)
        /**
         * Negated below, so that true is passed only while this preference has not recorded the
         * tooltip as shown.
         */
        val tooltipShown = viewModel.context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", false)
        VelriRelViewModel.updateItem(viewModel, image, style.prompt.orEmpty(), false, false, !tooltipShown, 0)
    }

    suspend fun makeVideo(viewModel: VelriRelViewModel, image: AnimeImageState) {
        viewModel.updateProgress(R.string.anime_making_video, AnimeResultType.VIDEO)
        val result = safeApiCall { viewModel.call.generateAnimeVideo(image.imageId, image.outputImageId, image.styleId) }
        val url = ((result as? CustomResult.Success)?.data as? AnimeVideoResponse)?.videoUrl
        // CancellationException is rethrown so the coroutine still stops when cancelled; any other
        // download failure becomes a null path.
        val path = try {
            url?.let { viewModel.storage.saveVideo(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "The anime video did not download")
            null
        }
        if (path == null) {
            VelriRelViewModel.setProcessing(viewModel, true)
            return
        }
        // Keeps the prompt and the popups; the loading ends.
        VelriRelViewModel.updateItem(viewModel, image.copy(videoPath = path), null, false, false, false, 46)
    }

    suspend fun exportVideo(viewModel: VelriRelViewModel, image: AnimeImageState, forSave: Boolean, callback: BrushChangeCallback?) {
        if (image.videoPath.isEmpty()) {
            // No video to export yet: it is made first, and the user saves or shares it then.
            viewModel.fetchMissingVideo()
            return
        }
        viewModel.updateProgress(R.string.anime_saving_video, AnimeResultType.VIDEO)
        val uri = try {
            viewModel.storage.saveVideoToGallery(image.videoPath)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "The anime video was not saved")
            // Mask 4079 clears only bit 16, so error becomes null: the progress message goes and
            // everything else stays.
            viewModel.model().update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, 4079) }
            return
        }
        // processedPath keeps the gallery uri; the callback runs only after a successful copy.
        VelriRelViewModel.updateItem(viewModel, image.copy(processedPath = uri.toString()), null, false, forSave, false, 38)
        callback?.invoke()
    }

    suspend fun saveImage(viewModel: VelriRelViewModel) {
        // With no current image, or one without a file, nothing is saved.
        val path = viewModel.model().value.current?.uri ?: return
        try {
            viewModel.storage.saveImage(path)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "The anime image was not saved")
            return
        }
        // Mask 4063 clears only bit 32, so pending becomes true (the image-saved popup) and all
        // other fields are kept.
        viewModel.model().update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, true, false, null, false, false, false, null, 4063) }
    }

    /** The picked photo as a PNG or as picked, at most MAX_UPLOAD_SIDE on its longest side; null if unreadable. */
    private fun readUpload(context: Context, source: String): Upload? {
        if (source.isEmpty()) return null
        val bytes = try {
            // A string with ":/" is read as a uri through the content resolver, and anything else
            // as a plain file path.
            if (source.contains(":/")) {
                context.contentResolver.openInputStream(Uri.parse(source))?.use { it.readBytes() }
            } else {
                File(source).readBytes()
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot read %s", source)
            null
        } ?: return null
        // inJustDecodeBounds reads only the header. Bytes that are not an image leave the sizes at
        // zero or below, and the photo counts as unreadable.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        // A photo already within the limit is sent as picked, in its own format.
        if (longSide <= MAX_UPLOAD_SIDE) return Upload(bytes, bounds.outWidth, bounds.outHeight)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        // For example, 3000×2000 gives a scale of 1024/3000 ≈ 0.341, so 1024×683 is encoded as PNG
        // and sent, with long 1024 and short 683.
        val scale = MAX_UPLOAD_SIDE.toFloat() / longSide
        val scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * scale), Math.round(bitmap.height * scale), true)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Upload(out.toByteArray(), scaled.width, scaled.height)
    }
}
