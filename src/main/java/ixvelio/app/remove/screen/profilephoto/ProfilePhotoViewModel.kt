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
import kotlinx.coroutines.flow.asStateFlow

import app.subscription.ui.SubscriptionViewModel
import app.remove.jobs.AccessGate
import app.remove.jobs.BitmapProcessor
import app.network.ApiService

import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Photo editing state for the profile-photo screen, built on SubscriptionViewModel with the same
 * repositories.
 */
class ProfilePhotoViewModel(
    context: Context,
    sharedPreferences: ApiService,
    private val imageRepository: BitmapProcessor,
    override val subscriptionRepository: SubscriptionRepository
) : SubscriptionViewModel(context, sharedPreferences, imageRepository, subscriptionRepository) {


    override val bitmapHandler: BitmapProcessor
        get() = imageRepository

    private val context = context
    private val navigator = sharedPreferences

    var photoUri: Uri? = null

    /**
     * Insertion order is kept, so firstOrNull in sharePhoto returns the earliest matching entry.
     */
    private val selectedPhotos = LinkedHashSet<ProfilePhotoState>()

    private val photoState = MutableStateFlow<EditingPhotoInfo?>(null)
    val photoFlow = photoState.asStateFlow()

    private val cropState = MutableStateFlow(ProfilePhotoState(null, null, ProgressState.NONE))
    private val loadingState = MutableStateFlow(false)

    fun startLoading() {
        loadingState.value = false
        viewModelScope.launch {
            submitProfilePhoto(this@ProfilePhotoViewModel)
        }
    }

    /**
     * A matching selected photo is republished with SHARE progress; otherwise sharing runs on IO
     * only if a photo is loaded, else nothing happens.
     */
    fun sharePhoto(photoInfo: PhotoSelection) {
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
        /**
         * A dimension from the current AccessGate selection wins, keeping the input if
         * resizeBitmap returns null. Otherwise size comes from the ratio, e.g. 3.5 x 4.5 "cm"
         * gives 413 x 531 px after truncation.
         */
        private fun resizeToTargetSize(
            viewModel: ProfilePhotoViewModel,
            inputBitmap: Bitmap,
            photoRatio: ProfilePhotoConfig.ProfilePhotoRatio
        ): Bitmap {
            val targetSize = AccessGate.currentSelection().dimension
            return if (targetSize != null) {
                viewModel.imageRepository.resizeBitmap(inputBitmap, targetSize) ?: inputBitmap
            } else {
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


        /**
         * Saving runs on IO; if it returns null, photoState keeps its previous value.
         */
        private suspend fun loadPhotoFromUri(viewModel: ProfilePhotoViewModel, inputBitmap: Bitmap) {
            val uri =
                withContext(Dispatchers.IO) {
                    viewModel.imageRepository.saveBitmap(inputBitmap)
                }

            if (uri != null) {
                // Width over height, e.g. 1200 x 1600 gives 0.75.
                val photoRatio = inputBitmap.width.toFloat() / inputBitmap.height.toFloat()
                viewModel.photoState.value =
                    EditingPhotoInfo(uri, photoRatio)
            }
        }


        /**
         * The output keeps the source width and takes its height from the ratio, e.g. width 900 at
         * 3:4 gives height 1200.
         */
        private fun renderCroppedPhoto(viewModel: ProfilePhotoViewModel, take: PhotoSelection): Bitmap {
            val bitmap = viewModel.imageRepository.loadBitmap(
                viewModel.photoState.value?.uri?.path ?: ""
            )

            val aspectRatio = take.ratio
            var ratio = aspectRatio.width.toFloat() / aspectRatio.height.toFloat()

            val dstBitmap = Bitmap.createBitmap(
                bitmap.width,
                (bitmap.width.toFloat() / ratio).toInt(),
                Bitmap.Config.ARGB_8888
            )

            val matrix = Matrix()
            // BOTTOM aligns the source's bottom edge with the output's: extra height shows fill at
            // the top, and a shorter output drops the source's top rows.
            if (take.position == TutorialState.BOTTOM)
                matrix.postTranslate(0f, (dstBitmap.height - bitmap.height).toFloat())

            val canvas = Canvas(dstBitmap)

            val paint = Paint().apply {
                isAntiAlias = true
                // parseColor throws IllegalArgumentException if the colour string cannot be
                // parsed.
                color = Color.parseColor(take.color)
            }

            // The fill comes first so any area the source does not cover shows take.color.
            canvas.drawRect(0f, 0f, dstBitmap.width.toFloat(), dstBitmap.height.toFloat(), paint)
            canvas.drawBitmap(bitmap, matrix, paint)
            return dstBitmap
        }
    }

}
