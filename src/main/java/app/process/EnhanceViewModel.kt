package app.process

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.enhance.EnhanceType
import app.network.repository.EnhanceRepository
import app.network.repository.ProcessType
import app.remove.jobs.localface.EnhanceBitmapHandler
import app.subscription.ui.SubscriptionViewModel
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Face enhancement screen state. The flows below are read by the activity's collectors, and
 * requestId/imagePath/state are the inputs for each enhancement.
 */
class EnhanceViewModel(
    private val bitmapHandler: EnhanceBitmapHandler,
    private val subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    private val enhanceRepository: EnhanceRepository,
    private val imageLoader: ImageLoader
) : SubscriptionViewModel(context, enhanceRepository, bitmapHandler, subscriptionRepository) {

    override fun getBitmapHandler() = bitmapHandler

    override fun getSubscriptionRepository() = subscriptionRepository

    private val _selectedFace = MutableStateFlow<AdditionFaceResponse?>(null)
    val selectedFace: StateFlow<AdditionFaceResponse?> = _selectedFace.asStateFlow()

    private val _resultImage = MutableStateFlow<String?>(null)
    val resultImage: StateFlow<String?> = _resultImage.asStateFlow()

    private val _faceList = MutableStateFlow(FaceListState(3, emptyList()))
    val faceList: StateFlow<FaceListState> = _faceList.asStateFlow()

    private val _resultPath = MutableStateFlow<String?>(null)
    val resultPath: StateFlow<String?> = _resultPath.asStateFlow()

    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing.asStateFlow()

    /**
     * Buffered, so sends return without waiting for a collector until the buffer fills.
     * receiveAsFlow hands each event to exactly one collector.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    private var requestId: String? = ""
    private var imagePath: String? = ""
    private var faceResponses: List<AdditionFaceResponse> = emptyList()
    private var faceIndex = 0
    private var state: FaceTarget = AllFaces
    private var loadingJob: Job? = null
    private var enhanceJob: Job? = null
    private var strength = 1

    private var presetMap = mapOf(
        2 to 2,
        4 to 4
    )

    private val pendingResults = mutableMapOf<String, String>()
    private var isBusy = false
    private var isPending = false
    private var pendingState: Any? = null

    init {
        loadEditorImage()
    }

    private fun updateLoadingMessage(type: ProcessType) {
        val messageRes = if (type == EnhanceType) {
            R.string.popup_loading_enhancing
        } else {
            R.string.popup_loading_finishing
        }
        // Cancelling the previous send keeps only the latest loading message pending.
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch(Dispatchers.IO) {
            _events.send(messageRes)
        }
    }

    fun selectFaceIndex(index: Int) {
        // A new selection cancels any enhancement still running, so an older result cannot be
        // emitted after this one.
        enhanceJob?.cancel()
        faceIndex = index
        val target = state

        if (target is AllFaces) {
            // Every detected face gets the same variant index
            val faces = faceResponses.associateBy({ it.faceId!! }, { index })
            enhanceJob = viewModelScope.launch(Dispatchers.IO) {
                _isProcessing.emit(true)
                _resultPath.emit(enhanceRepository.enhanceFaces(requestId.orEmpty(), faces))
                _isProcessing.emit(false)
            }
        } else if (target is SingleFace) {
            // Runs on viewModelScope's default dispatcher, not IO. Throws if no face matches
            // target.faceId or if faceIndex is outside that face's variant list.
            enhanceJob = viewModelScope.launch {
                _isProcessing.emit(true)
                val match = faceResponses.first { it.faceId == target.faceId }
                val path = (match.faces ?: emptyList())[faceIndex]
                val bitmap = loadBitmap(path)
                // If the variant fails to load, no result is emitted, but the processing flag is
                // still cleared below.
                if (bitmap != null) {
                    val result = bitmapHandler.process(
                        requestId ?: "",
                        bitmap,
                        (match.box ?: emptyList()).toList(),
                        strength,
                        bitmap.width,
                        bitmap.height
                    )
                    _resultPath.emit(result)
                }
                _isProcessing.emit(false)
            }
        }
    }

    /** Loads the image at [path] as a software bitmap, or null if it is not a bitmap. */
    private suspend fun loadBitmap(path: String): Bitmap? {
        // Built with the same options as the warm-up requests in loadEditorImage. Software bitmaps
        // (allowHardware false) are needed because the bitmap's pixels are handed to
        // bitmapHandler.
        val request = ImageRequest.Builder(context)
            .data(path)
            .allowHardware(false)
            .precision(Precision.EXACT)
            .build()
        val result = imageLoader.execute(request)
        // A failed load, or a drawable that is not a BitmapDrawable, yields null.
        return (result as? SuccessResult)?.drawable?.let {
            (it as? BitmapDrawable)?.bitmap
        }
    }

    fun loadEditorImage() {
        // Logged on every call, including the one from init.
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", Bundle())
        viewModelScope.launch(Dispatchers.IO) {
            faceResponses = enhanceRepository.detectFaces(imagePath.orEmpty())
            // The list is published before warm-up starts, so the UI does not wait for any image
            // loads.
            _faceList.emit(FaceListState(3, faceResponses))

            // Warm the image cache with every face variant
            faceResponses.forEach { face ->
                face.faces.orEmpty().forEach { path ->
                    launch {
                        val request = ImageRequest.Builder(context)
                            .data(path)
                            .allowHardware(false)
                            .precision(Precision.EXACT)
                            .build()
                        imageLoader.execute(request)
                    }
                }
            }
        }
    }

    fun startEnhancement() {
        viewModelScope.launch(Dispatchers.IO) {
            updateLoadingMessage(EnhanceType)
            // Emits imagePath without waiting for the loading message sent above.
            _resultImage.emit(imagePath)
        }
    }

    fun setState(state: FaceTarget) {
        // Switching target cancels any pending enhancement for the previous target.
        enhanceJob?.cancel()
        this.state = state
        if (state is AllFaces) {
            viewModelScope.launch {
                _selectedFace.emit(null)
            }
        } else if (state is SingleFace) {
            enhanceJob = viewModelScope.launch {
                // Emits null when no detected face has this faceId.
                _selectedFace.emit(faceResponses.firstOrNull { it.faceId == state.faceId })
            }
        }
    }
}
