package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import app.util.safeApiCall
import errors.RetryAction
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.SkyMaskResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The longest side a picked photo is decoded to. */
private const val MAX_PHOTO_SIDE = 2048

/** The colour filter's strongest cover of the ground (at 100 %), as an alpha. */
private const val MAX_FILTER_ALPHA = 128

/** Loads the picked photo, once the screen has handed it over, as the preview. */
class PreviewLoader(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = viewModel.source.filterNotNull().first()
        val photo = runCatching { withContext(Dispatchers.IO) { decodePhoto(viewModel.context, uri) } }.getOrNull()
        viewModel.uiState.update { if (photo != null) it.copy(originalBitmap = photo) else it.copy(error = true) }
        if (photo == null) viewModel.showErrorAfterDelay(0, viewModel::reload)
    }
}

/** The photo at [uri], sampled down so that no side is over MAX_PHOTO_SIDE. */
fun decodePhoto(context: Context, uri: Uri): Bitmap {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_PHOTO_SIDE) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample; inPreferredConfig = Bitmap.Config.ARGB_8888 }
    return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        ?: throw IOException("Cannot decode $uri")
}

/**
 * The sky mask of the picked photo from api/sky/v1: transparent over the sky, opaque elsewhere, the
 * photo's size. A failed request keeps its error code in the view model and throws.
 */
suspend fun loadResultBitmap(viewModel: SkyWizardViewModel): Bitmap {
    val photo = viewModel.uiState.map { it.originalBitmap }.filterNotNull().first()
    val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    val part = MultipartBody.Part.createFormData("image", "image.png", png.toRequestBody("image/png".toMediaType()))
    val result = safeApiCall { viewModel.call.generateSkyMask(part) }
    if (result is CustomResult.Error) {
        viewModel.errorCode = result.errorCode
        throw IOException("Sky mask request failed (${result.errorCode})", result.exception)
    }
    val encoded = ((result as CustomResult.Success).data as SkyMaskResponse).outputImage
    val bytes = Base64.decode(encoded ?: throw IOException("No mask in the answer"), Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Unreadable mask")
}

/** Sends the error of the last failed request to the screen after the delay. */
class ShowErrorTask(
    private val viewModel: SkyWizardViewModel,
    private val delayMillis: Long,
    private val retry: RetryAction?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        viewModel.emitError(viewModel.errorCode, retry)
    }
}

/**
 * The photo with the chosen sky composed into the sky region of the mask at the first slider's
 * opacity, and, while a filter colour is chosen, that colour over the ground at the second slider's
 * strength. Without a mask or a sky loaded for the chosen url it is the photo. Null before the photo.
 */
fun composeResult(viewModel: SkyWizardViewModel, state: SkyWizardState): Bitmap? {
    val photo = state.originalBitmap ?: return null
    val result = photo.copy(Bitmap.Config.ARGB_8888, true)
    val mask = state.resultBitmap ?: return result
    val sky = state.sky?.takeIf { it.url == state.selectedUrl } ?: return result
    val canvas = Canvas(result)
    val layer = SkyWizardViewModel.composeBitmaps(viewModel, sky.bitmap, mask, state.firstSliderValue, result.width, result.height)
    canvas.drawBitmap(layer, 0f, 0f, null)
    val color = state.selectedColor?.value ?: 0
    if (color != 0) {
        val filter = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
        filter.eraseColor(color)
        val keepGround = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        Canvas(filter).drawBitmap(mask, null, Rect(0, 0, result.width, result.height), keepGround)
        canvas.drawBitmap(filter, 0f, 0f, Paint().apply { alpha = (state.secondSliderValue / 100f * MAX_FILTER_ALPHA).toInt() })
    }
    return result
}

/** Writes the current composition to a PNG in the cache; its path, or null before the photo is loaded. */
suspend fun renderResultFile(viewModel: SkyWizardViewModel): String? = withContext(Dispatchers.Default) {
    val bitmap = composeResult(viewModel, viewModel.uiState.value) ?: return@withContext null
    val file = File(viewModel.context.cacheDir, "sky_wizard_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    viewModel.resultPath = file.path
    file.path
}

/** save(): writes the composition and hands it to the screen, which saves it to the gallery. */
class SaveTask(private val viewModel: SkyWizardViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        renderResultFile(viewModel)?.let { viewModel.saveRequests.send(it) }
    }
}

/**
 * The tier dialog's pro answer for a user without access: writes the composition and saves it as a
 * standard save, which asks for the rewarded video first.
 */
class SkyWizardDownloadCoroutine(private val activity: SkyWizardActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (renderResultFile(activity.viewModel) != null) activity.saveImage(false)
    }
}

/** Chooses a sky: it goes on the undo stack (clearing redo) and the colour filter is reset. */
fun SkyWizardViewModel.selectBackground(url: String) {
    @Suppress("UNCHECKED_CAST")
    (undoStack as java.util.Stack<String>).push(url)
    redoStack.clear()
    uiState.update { it.copy(selectedUrl = url) }
    SkyWizardViewModel.resetState(this)
}
