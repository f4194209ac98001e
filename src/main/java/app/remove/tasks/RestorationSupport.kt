package app.remove.tasks

import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.restore.RestorationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** What a restoration error retries: the restored image or the video. */
enum class RestorationFeature { RESTORE, VIDEO }

/** Runs one API call on the I/O dispatcher and maps it to a CustomResult (safeApiCall). */
suspend fun withIoDispatcher(request: suspend () -> Any?): CustomResult<Any> = withContext(Dispatchers.IO) { safeApiCall(request) }

/** The restoration view model behind a fragment's lazy. */
val Lazy<*>.uiState2 get() = (value as RestorationViewModel).uiState2

/** RestorationUiModel.copy with named fields; each left out keeps its value. */
fun RestorationUiModel.copy(
    editBitmapFilePath: String? = this.editBitmapFilePath,
    imageId: String? = this.imageId,
    outputImageId: String? = this.outputImageId,
    outputFilePath: String? = this.outputFilePath,
    progressLoading: errors.ErrorResource? = this.progressLoading,
    hasError: Boolean = this.hasError,
    saveImageResult: imaging.EncodedPngResult? = this.saveImageResult,
    showImageSavedMessage: Boolean = this.showImageSavedMessage,
    showVideoSavedMessage: Boolean = this.showVideoSavedMessage,
    videoUrl: String? = this.videoUrl,
    videoGalleryPath: String? = this.videoGalleryPath,
    videoInternalStoragePath: String? = this.videoInternalStoragePath,
    tab: app.velrirel.AnimeResultType = this.tab,
) = RestorationUiModel(editBitmapFilePath, imageId, outputImageId, outputFilePath, progressLoading, hasError, saveImageResult,
    showImageSavedMessage, showVideoSavedMessage, videoUrl, videoGalleryPath, videoInternalStoragePath, tab)

/** Shows the state on the video tab: the still image, and the video handed to the player once. */
fun RestorationVideoFragment.updateUi2(state: RestorationUiModel) {
    if (binding != null) ImagePreviewLoader(this, null).invoke(state, null)
}

/** Restores the picked image (restoreImageFlow). */
class RestoreImageFlow(private val viewModel: RestorationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restoreImageFlow(viewModel)
}

/** Generates and downloads the video (generateVideoFlow). */
class GenerateVideoFlow(private val viewModel: RestorationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = generateVideoFlow(viewModel)
}

/** Shows the rewarded ad and saves when it was watched (checkAdWatchedToast). */
class CheckAdWatchedToast(private val activity: RestorationActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkAdWatchedToast(activity)
}

/** Follows the state on the video tab (collectViewModelState). */
class CollectViewModelState(private val fragment: RestorationVideoFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectViewModelState(fragment)
}

/** Follows the state on the image tab (observeViewModelState); a coroutine despite its name. */
class PremiumPurchaseDialog(private val fragment: RestorationImageFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = observeViewModelState(fragment)
}

/**
 * Copies the downloaded video into the gallery once, then flags the saved message (when
 * [showMessage]) and runs [then] (a share, for example).
 */
class SaveVideoCoroutine(
    private val viewModel: RestorationViewModel,
    private val then: functions.BrushChangeCallback?,
    private val showMessage: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = viewModel.uiState2.value.videoInternalStoragePath
        if (path.isNullOrEmpty()) return
        val uri = try {
            viewModel.resultSaver.saveVideoToGallery(path)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            timber.log.Timber.e(e, "The restoration video was not saved")
            viewModel.emitError(1400, RestorationFeature.VIDEO)
            return
        }
        while (true) {
            val current = viewModel.uiState2.value
            if (viewModel.uiState2.compareAndSet(current, current.copy(videoGalleryPath = uri.toString(), showVideoSavedMessage = showMessage))) break
        }
        then?.invoke()
    }
}
