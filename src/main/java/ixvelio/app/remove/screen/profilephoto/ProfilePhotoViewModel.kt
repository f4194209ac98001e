/*
 * Backs the profile-photo screen: a picked image is sent for a cut-out, and the returned cut-out
 * is saved as the editing photo. Each requested selection is drawn onto a coloured background at
 * its aspect ratio, then resized and saved as an export. photoState holds the saved cut-out and
 * its width-to-height ratio, and cropState publishes the latest export with a progress flag that
 * tells the screen what to do with it. Exports are also kept in selectedPhotos, so sharing a
 * selection that was already exported republishes it without rendering again. Rendering and file
 * writes run on Dispatchers.IO, and selectedPhotos is only added to on the main dispatcher.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.subscription.ui.SubscriptionViewModel
import app.remove.jobs.AccessGate
import app.remove.jobs.BitmapProcessor
import app.network.ApiService
import imaging.EncodedPngResult

import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import common.Idle
import common.LoadingState
import common.UiEvent

class ProfilePhotoViewModel(
    context: Context,
    sharedPreferences: ApiService,
    private val imageRepository: BitmapProcessor,
    subscriptionRepository: SubscriptionRepository
) : SubscriptionViewModel(context, sharedPreferences, imageRepository, subscriptionRepository) {


    /**
     * Gives the superclass the same BitmapProcessor this class uses for saving, loading and
     * resizing.
     */
    override fun getBitmapHandler(): BitmapProcessor
        = imageRepository

    private val navigator = sharedPreferences

    var photoUri: Uri? = null

    /**
     * Holds every export written by exportPhoto, in insertion order, and sharePhoto searches it by
     * photoInfo; because it is a set, an export equal to one already held is not added twice.
     */
    @JvmField val selectedPhotos = LinkedHashSet<ProfilePhotoState>()

    /**
     * Set only when the cut-out was saved to a file. While it is null, sharePhoto does nothing for
     * a selection that has not been exported before.
     */
    private val photoState = MutableStateFlow<EditingPhotoInfo?>(null)
    val photoFlow = photoState.asStateFlow()

    /**
     * Starts with no selection, no result and progress NONE. Each export replaces it with a copy
     * carrying the selection, the saved file and the requested progress.
     */
    @JvmField val cropState = MutableStateFlow(ProfilePhotoState(null, null, ProgressState.NONE))
    val loadingState = MutableStateFlow<LoadingState>(Idle)

    /** The editing photo (the cut-out) as the Java side reads it. */
    @JvmField val editingPhoto: StateFlow<EditingPhotoInfo?> = photoFlow

    /** The screen's state: the picked image, its aspect ratio and the last export. */
    val mutableState: MutableStateFlow<ProfilePhotoState> get() = cropState
    val state: StateFlow<ProfilePhotoState> = cropState.asStateFlow()

    /** The cut-out the server made, shown over the chosen colour. */
    val resultBitmap = MutableStateFlow<Bitmap?>(null)

    /** The last request failed (the retry button shows). */
    val isFailed = MutableStateFlow(false)

    /** The picked image (a file uri) that is sent for the cut-out. */
    lateinit var originUri: Uri

    val fileHelper: BitmapProcessor get() = imageRepository
    val repository: ApiService get() = navigator

    /** Sends the picked image for its cut-out again. */
    fun submit() {
        // Cleared before the new request so the retry button hides while the request runs.
        isFailed.value = false
        startLoading()
    }

    /** The back button: the screen closes. */
    fun onBackPressed() {
        viewModelScope.launch { eventChannel.send(ProfilePhotoFinishEvent) }
    }

    /** An API error (its app code: 1500 server outage, 1600 no network, others API) offering [event] as its retry. */
    suspend fun sendError(code: Int, event: UiEvent) {
        emitError(code, event)
    }

    /** Keeps the cut-out as the editing photo and shows it. */
    suspend fun loadPhotoFromUri(bitmap: Bitmap) {
        // Saves the bitmap and sets the editing photo first; resultBitmap is then set even if the
        // save returned no uri.
        loadPhotoFromUri(this, bitmap)
        resultBitmap.value = bitmap
    }

    suspend fun exportPhoto(selection: PhotoSelection, progress: ProgressState) = exportPhoto(this, selection, progress)

    fun startLoading() {
        // Reset to Idle before each submission, so a retry starts from the same state as the first
        // request.
        loadingState.value = Idle
        viewModelScope.launch {
            submitProfilePhoto(this@ProfilePhotoViewModel)
        }
    }

    fun sharePhoto(photoInfo: PhotoSelection) {
        // Reuses an earlier export of an equal selection, which is republished with progress SHARE
        // without rendering or saving again.
        val selectedPhoto = selectedPhotos.firstOrNull { it.photoInfo == photoInfo }
        if (selectedPhoto != null) {
            cropState.value = selectedPhoto.copy(progress = ProgressState.SHARE)
        } else if (photoState.value != null) {
            viewModelScope.launch(Dispatchers.IO) {
                sharePhotoCoroutine(this@ProfilePhotoViewModel, photoInfo, ProgressState.SHARE)
            }
        }
    }

    companion object {
        private fun resizeToTargetSize(
            viewModel: ProfilePhotoViewModel,
            inputBitmap: Bitmap,
            photoRatio: ProfilePhotoConfig.ProfilePhotoRatio
        ): Bitmap {
            // A dimension from the current AccessGate selection takes precedence; if resizeBitmap
            // returns null, the rendered bitmap is kept unchanged.
            val targetSize = AccessGate.currentSelection().dimension
            return if (targetSize != null) {
                viewModel.imageRepository.resizeBitmap(inputBitmap, targetSize) ?: inputBitmap
            } else {
                // Otherwise each side is the ratio's value times 118 when unit is "cm" and times
                // 300 for any other unit. For example, 3.5 × 4.5 in "cm" gives 413 × 531 px, and 2
                // × 2 in another unit gives 600 × 600.
                val widthInInches = if (photoRatio.unit == "cm") 118 else 300
                val resizedBitmap = Bitmap.createScaledBitmap(
                    inputBitmap,
                    (photoRatio.width.toFloat() * widthInInches).toInt(),
                    (photoRatio.height.toFloat() * widthInInches).toInt(),
                    true
                )
                resizedBitmap
            }
        }


        private suspend fun loadPhotoFromUri(viewModel: ProfilePhotoViewModel, inputBitmap: Bitmap) {
            val uri =
                withContext(Dispatchers.IO) {
                    viewModel.imageRepository.saveBitmap(inputBitmap)
                }

            if (uri != null) {
                // Width over height, so a 1200 × 1600 cut-out gives 0.75.
                val photoRatio = inputBitmap.width.toFloat() / inputBitmap.height.toFloat()
                viewModel.photoState.value =
                    EditingPhotoInfo(uri, photoRatio)
            }
        }


        private fun renderCroppedPhoto(viewModel: ProfilePhotoViewModel, take: PhotoSelection): Bitmap {
            val bitmap = viewModel.imageRepository.loadBitmap(
                viewModel.photoState.value?.uri?.path ?: ""
            )

            val aspectRatio = take.ratio
            var ratio = aspectRatio.width.toFloat() / aspectRatio.height.toFloat()

            // The output keeps the cut-out's width and takes its height from the selection's
            // ratio: a 1000 px wide cut-out at 3:4 (0.75) gives 1000 × 1333.
            val dstBitmap = Bitmap.createBitmap(
                bitmap.width,
                (bitmap.width.toFloat() / ratio).toInt(),
                Bitmap.Config.ARGB_8888
            )

            val matrix = Matrix()
            // By default the cut-out is drawn at the top-left, so one taller than the output loses
            // its bottom. BOTTOM shifts it by output height minus cut-out height: a 1500 px
            // cut-out in a 1333 px output moves by -167, so the top 167 px fall off and the bottom
            // edges line up.
            if (take.position == PhotoAlignment.BOTTOM)
                matrix.postTranslate(0f, (dstBitmap.height - bitmap.height).toFloat())

            val canvas = Canvas(dstBitmap)

            val paint = Paint().apply {
                isAntiAlias = true
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the selection's color must be in a form it accepts, such as #RRGGBB.
                color = Color.parseColor(take.color)
            }

            // The whole output is filled with the colour first, then the cut-out is drawn over it
            // so its transparent parts show the colour.
            canvas.drawRect(0f, 0f, dstBitmap.width.toFloat(), dstBitmap.height.toFloat(), paint)
            canvas.drawBitmap(bitmap, matrix, paint)
            return dstBitmap
        }

        private suspend fun submitProfilePhoto(viewModel: ProfilePhotoViewModel) = viewModel.ProfilePhotoSubmitCoroutine()

        private suspend fun sharePhotoCoroutine(viewModel: ProfilePhotoViewModel, selection: PhotoSelection, progress: ProgressState) =
            exportPhoto(viewModel, selection, progress)

        /**
         * Renders the selection at its size and writes it out; the export is kept (a later share of
         * the same selection reuses it) and published with [progress] for the screen to save or share.
         */
        private suspend fun exportPhoto(viewModel: ProfilePhotoViewModel, selection: PhotoSelection, progress: ProgressState) {
            val bitmap = withContext(Dispatchers.IO) {
                // Render then resize, both on IO: the crop fixes the aspect ratio and
                // resizeToTargetSize sets the final pixel size.
                resizeToTargetSize(viewModel, renderCroppedPhoto(viewModel, selection), selection.ratio)
            }
            // If saving returns no uri, the export is dropped and neither selectedPhotos nor
            // cropState changes.
            val uri = withContext(Dispatchers.IO) { viewModel.imageRepository.saveBitmap(bitmap) } ?: return
            val exported = viewModel.cropState.value.copy(selection = selection, result = EncodedPngResult(uri), progress = progress)
            // The set is only changed on the main dispatcher. cropState is updated afterwards, so
            // the export is already stored for reuse when observers see it.
            withContext(Dispatchers.Main.immediate) { viewModel.selectedPhotos.add(exported) }
            viewModel.cropState.value = exported
        }
    }

}
