package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.subscription.ui.BackgroundEditorHost
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import common.UiEvent
import databinding.ActivityProfilePhotoBinding
import dialog.PremiumPurchaseDialog
import extensions.clickWithDebounce
import extensions.watch
import helper.FeatureAccess
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.data.ProfilePhotoConfig
import common.Loading
import errors.ErrorStateWithRetry
import imaging.EncodedPngResult
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction
import timber.log.Timber

class ProfilePhotoActivity : BackgroundEditorHost() {

    var pendingAction: (() -> Unit)? = null

    override val viewModel: ProfilePhotoViewModel by viewModel()

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityProfilePhotoBinding.inflate(layoutInflater) }

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val colorController by lazy { EditorActionFunction(this, 9).invoke() as ProfilePhotoColorEpoxyController }
    val ratioController by lazy { RatioControllerFactory(this).invoke() as ProfilePhotoRatioEpoxyController }

    /** The action a free user chose premium for (PremiumGateCallback); it runs once they return premium. */
    @JvmField var pendingPremiumAction: (() -> Any?)? = null

    @JvmField val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPremiumClosed() }

    /** The export being saved to the gallery. */
    private var exportPath: String? = null

    override val resultImagePath: String? get() = exportPath

    override val serviceName: String get() = "passport_maker"

    override val rewardedAdPlacement: String get() = "RV_Profile_Photo"


    fun onHandleEvent(event: UiEvent) {
        when (event) {
            is ProfilePhotoRetryEvent -> viewModel.submit()
            is ProfilePhotoFinishEvent -> { finish() }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Use the shared photo, or the default image file when none was passed
        val originUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            ?: Uri.fromFile(viewModel.fileHelper.defaultImageFile())
        viewModel.originUri = originUri
        val size = viewModel.fileHelper.getImageSize(originUri)
        // first divided by second as a Float to avoid integer division, e.g. 1200 and 1600 give
        // 0.75. It is null when the size can't be read.
        val aspectRatio = size?.let { it.first / it.second.toFloat() }
        // Replaces the whole state instead of copying it, so any earlier fields are reset.
        viewModel.mutableState.update { ProfilePhotoState(viewModel.originUri, aspectRatio) }
        viewModel.submit()

        // Initialize controllers
        binding.toolActions.setController(colorController)
        binding.toolActions.setItemSpacingDp(8)

        binding.ratioView.setController(ratioController)
        binding.ratioView.setItemSpacingDp(8)

        binding.back.clickWithDebounce {
            finish()
        }

        binding.btnSave.clickWithDebounce(action = SavePhotoClickHandler(this))

        binding.btnRetry.clickWithDebounce {
            viewModel.submit()
        }

        binding.btnShare.clickWithDebounce(action = SharePhotoClickHandler(this))

        // Collect photo state
        viewModel.state.watch(this) {
            // Alignment is re-applied on every state change, but only once a ratio has been
            // selected.
            ratioController.selectedItem?.let { updateAlignment(it) }
        }

        // Collect processed photo
        viewModel.resultBitmap.asStateFlow().watch(this) { bitmap ->
            binding.imProfile.setImageBitmap(bitmap)
        }

        // Collect failure state
        viewModel.isFailed.watch(this) { failed ->
            binding.btnRetry.isVisible = failed
        }

        // Exports go to the gallery or the share sheet (1), the retry layout follows a failure (2),
        // and the view model's work and errors show here.
        viewModel.state.watch(this, ProfilePhotoActivityHandler(this, 1))
        viewModel.isFailed.watch(this, ProfilePhotoActivityHandler(this, 2))
        viewModel.loadingState.watch(this) { loading ->
            if (loading is Loading) showLoading(getString(R.string.profile_photo_processing)) else hideLoading()
        }
        viewModel.eventFlow.watch(this) { event ->
            when (event) {
                is ErrorStateWithRetry -> showError(event)
                is UiEvent -> onHandleEvent(event)
            }
        }

        // Track analytics
        val bundle = Bundle()
        Firebase.analytics.logEvent("PROFILE_PHOTO", bundle)
    }

    /**
     * Returns null until both a colour and a ratio are selected, so save and share do nothing
     * before then.
     */
    fun currentExport(): ProfilePhotoExport? {
        val color = colorController.selectedItem ?: return null
        val ratio = ratioController.selectedItem ?: return null
        return ProfilePhotoExport(color, ratio, currentAlignment())
    }

    fun updateAlignment(ratioModel: ProfilePhotoConfig.ProfilePhotoRatio) {
        // Width and height in the "W:H" form that ConstraintLayout dimensionRatio accepts, e.g.
        // "3:4".
        val stringRatio = "${ratioModel.width}:${ratioModel.height}"

        val containerParams = binding.imBackground.layoutParams as ConstraintLayout.LayoutParams
        containerParams.dimensionRatio = stringRatio
        binding.imBackground.layoutParams = containerParams

        // The background ratio is already applied, but the profile image is left as is when its
        // aspect ratio is unknown.
        val imageRatio = viewModel.state.value?.aspectRatio ?: return

        // Set the profile image ratio and pin it to the top or bottom of the background
        val imageParams = binding.imProfile.layoutParams as ConstraintLayout.LayoutParams
        imageParams.dimensionRatio = imageRatio.toString()

        // Only one vertical edge stays constrained. Clearing the other stops the two constraints
        // from centring the image.
        if (currentAlignment() == PhotoAlignment.BOTTOM) {
            imageParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            imageParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        } else {
            imageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            imageParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }

        binding.imProfile.layoutParams = imageParams
    }

    /**
     * The "no face" error closes the screen from its button; other errors offer their event (a
     * retry) on the host's error dialog.
     */
    private fun showError(error: ErrorStateWithRetry) {
        val event = error.retryEvent as? UiEvent
        if (event == ProfilePhotoFinishEvent) {
            showDialog(getString(R.string.popup_passport_maker_no_detected_faces_title), error.message,
                getString(R.string.common_ok), onPositive = { onHandleEvent(event) })
        } else {
            onLoadError(error.type, error.message, event?.let { { onHandleEvent(it) } })
        }
    }

    /** A save: the export goes to the gallery. The gate (video or premium) already ran, so no second video. */
    fun handleResult(result: EncodedPngResult?, sessionId: String?, imageId: String?) {
        exportPath = result?.uri?.toString() ?: return
        saveImage(true)
    }

    /** A share: the export is saved to the gallery, and the saved image goes to the share sheet. */
    fun showPhoto(uri: Uri?) {
        if (uri == null) return
        lifecycleScope.launch {
            val saved = try {
                resultSaver.saveImage(uri.toString())
            } catch (e: Exception) {
                Timber.e(e, "Unable to save the photo to share")
                showMessage(getString(R.string.popup_error_save_body))
                return@launch
            }
            shareImage(saved)
        }
    }

    /** Back from the premium plans: a user who is premium now gets the action they chose premium for. */
    private fun onPremiumClosed() {
        refreshPresets()
        val action = pendingPremiumAction
        pendingPremiumAction = null
        if (isPremium) action?.invoke()
    }

    fun currentAlignment(): PhotoAlignment {
        // Falls back to BOTTOM while the image ratio or the selected ratio is unknown.
        val imageRatio = viewModel.state.value?.aspectRatio ?: return PhotoAlignment.BOTTOM
        val selectedRatio = ratioController.selectedItem ?: return PhotoAlignment.BOTTOM
        // For example, an image of 0.75 against 3:4 (0.75) gives BOTTOM because the test is >=.
        // Against 1:1 (1.0) it gives TOP.
        return if (imageRatio >= selectedRatio.width.toFloat() / selectedRatio.height.toFloat()) {
            PhotoAlignment.BOTTOM  // Image is wider than the chosen ratio
        } else {
            PhotoAlignment.TOP
        }
    }

    companion object {
        /** A size tapped (RatioSelectedHandler): the preview takes its ratio. */
        @JvmStatic
        fun applyRatio(activity: ProfilePhotoActivity, ratio: ProfilePhotoConfig.ProfilePhotoRatio) = activity.updateAlignment(ratio)

        @JvmStatic
        fun createResult(activity: ProfilePhotoActivity): PhotoSelection? = activity.currentExport()

        /** A premium user's action runs at once; a free user first chooses a video or premium (PremiumGateCallback). */
        @JvmStatic
        fun guardPremium(activity: ProfilePhotoActivity, runner: PhotoActionRunner) {
            if (FeatureAccess.requiresRewardAd()) {
                PremiumPurchaseDialog.show(activity.supportFragmentManager, "passport_maker", PremiumGateCallback(activity, runner))
            } else {
                runner.invoke()
            }
        }
    }
}
