package app.process

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.enhance.EnhanceType
import app.enhance.FinishingType
import app.remove.jobs.BitmapProcessor
import enhance.ShowModelsTutorial
import enhance.ShowTutorial
import errors.ErrorMessage
import errors.ErrorStateWithRetry
import errors.RetryAction
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber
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
    val enhanceRepository: EnhanceRepository,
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
    var isBusy = false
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

    /** Cancels the face work under way, clearing the processing flag that it can no longer clear itself. */
    private fun cancelEnhancement() {
        if (enhanceJob?.isActive == true) _isProcessing.value = false
        enhanceJob?.cancel()
    }

    fun selectFaceIndex(index: Int) {
        // A new selection cancels any enhancement still running, so an older result cannot be
        // emitted after this one.
        cancelEnhancement()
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
        cancelEnhancement()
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

    // --- The enhance screen: the picked image, the upscale presets and their model results. ---

    /** Where the picked image is kept for the upload (the picker's input file). */
    val imageStore: BitmapProcessor get() = bitmapHandler

    /** Each zoom factor already upscaled: its request id and the local files of its model results. */
    private val upscaled = mutableMapOf<Int, Pair<String, List<String>>>()
    private var selectedResult = 0

    private val _preset = MutableStateFlow(2)
    /** The zoom factor whose results are shown or asked for. */
    val preset: StateFlow<Int> = _preset.asStateFlow()

    private val _results = MutableStateFlow<List<String>>(emptyList())
    /** The local files of the shown preset's model results, in model order. */
    val results: StateFlow<List<String>> = _results.asStateFlow()

    /**
     * Takes the picked image (the intent's data, or a shared stream) into the input file, then has
     * the host start the first upscale at the default preset. An unreadable image is an error whose
     * retry reads it again.
     */
    suspend fun loadImage(intent: Intent) {
        val uri = intent.data ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        val input = imageStore.inputImageFile()
        val loaded = withContext(Dispatchers.IO) {
            try {
                if (uri != null && uri != Uri.fromFile(input)) {
                    context.contentResolver.openInputStream(uri)?.use { from -> input.outputStream().use { from.copyTo(it) } }
                }
                input.isFile && input.length() > 0
            } catch (e: Exception) {
                Timber.e(e, "Unable to read the picked image")
                false
            }
        }
        if (!loaded) return fail(intent, 1400)
        imagePath = input.path
        _events.send(ShowTutorial(_preset.value))
    }

    /** Shows the preset's results when it was upscaled already; otherwise the host starts its upscale. */
    fun selectPreset(zoomFactor: Int) {
        if (isBusy || imagePath.isNullOrEmpty()) return
        val done = upscaled[zoomFactor]
        viewModelScope.launch {
            if (done != null) show(zoomFactor, done) else _events.send(ShowTutorial(zoomFactor))
        }
    }

    /**
     * Upscales the picked image by zoomFactor (on the pro endpoint for a premium user, see
     * ZoomImageSuspend), fetches its model results and shows them; a zoom factor upscaled already
     * is shown again unless force (a retry). A timeout or lost connection is reported as a network
     * error, any other failure as an API error, both with a retry.
     */
    suspend fun enhance(zoomFactor: Int, force: Boolean) {
        val done = upscaled[zoomFactor]
        if (done != null && !force) return show(zoomFactor, done)
        if (isBusy) return
        isBusy = true
        _preset.value = zoomFactor
        startEnhancement()
        _isProcessing.value = true
        try {
            val response = ZoomImageSuspend(this, presetMap[zoomFactor], ProcessBitmapParams(imagePath.orEmpty(), zoomFactor)).invokeSuspend()
            if (response is CustomResult.Error) return fail(zoomFactor, response.errorCode)
            val body = (response as CustomResult.Success).data
            updateLoadingMessage(FinishingType)
            when (val saved = enhanceRepository.saveResults(body, pendingResults)) {
                is CustomResult.Error -> fail(zoomFactor, saved.errorCode)
                is CustomResult.Success -> {
                    val result = (body.requestId ?: "enhance_$zoomFactor") to saved.data
                    upscaled[zoomFactor] = result
                    show(zoomFactor, result)
                }
            }
        } finally {
            isBusy = false
            _isProcessing.value = false
        }
    }

    /** Runs again the step that failed: reading the picked image, or an upscale. */
    fun retry() {
        if (!isPending) return
        isPending = false
        when (val failed = pendingState) {
            is Intent -> viewModelScope.launch { loadImage(failed) }
            is Int -> viewModelScope.launch(Dispatchers.IO) { enhance(failed, true) }
        }
    }

    /**
     * Shows model result index of the shown preset. While one face is picked, that face's version
     * from this model is merged in instead (selectFaceIndex).
     */
    fun selectResult(index: Int) {
        val path = _results.value.getOrNull(index) ?: return
        selectedResult = index
        if (state is SingleFace) return selectFaceIndex(index)
        cancelEnhancement()
        bitmapHandler.setCurrentImage(requestId.orEmpty(), path)
        viewModelScope.launch { _resultPath.emit(path) }
    }

    /** Once the first model results are shown, a first visit is shown how to pick among them. */
    suspend fun loadModels() {
        _results.first { it.isNotEmpty() }
        if (!context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
            _events.send(ShowModelsTutorial)
        }
    }

    private suspend fun show(zoomFactor: Int, result: Pair<String, List<String>>) {
        _preset.value = zoomFactor
        requestId = result.first
        _results.value = result.second
        setState(AllFaces)
        selectResult(selectedResult)
        // The faces are looked for again in the results now shown.
        enhanceRepository.latestResults = result.second
        loadEditorImage()
    }

    private suspend fun fail(step: Any, code: Int) {
        pendingState = step
        isPending = true
        val type = if (code == 1500 || code == 1600) ErrorMessage.NETWORK else ErrorMessage.API
        eventChannel.send(ErrorStateWithRetry(type, null, RetryAction { retry() }))
    }
}
