package app.subscription.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.IronSourceAds
import app.dialog.BasePopupDialogFragment
import app.dialog.ErrorDialogFragment
import app.dialog.LoadingDialogFragment
import app.dialog.PermissionDialogFragment
import app.dialog.SaveResultDialogFragment
import app.dialog.TierSelectionListener
import app.helper.SharedHelpers
import app.prefs.PreferenceStore
import app.remove.jobs.ResultSaver
import app.tools.sheet.ToastPresenter
import app.tools.sheet.ToastType
import app.tools.sheet.ToolItem
import errors.ErrorMessage
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.PickerContext
import ixvelio.app.remove.util.SubscriptionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import timber.log.Timber
import tracking.ToastTrackingEvent
import java.io.File

/**
 * The base of the feature screens: their dialogs and popups, the loading dialog, messages, load
 * errors, and saving a result to the gallery: the tier dialog, the ad or premium gate, then the
 * saved-image popup.
 */
abstract class BackgroundEditorHost : AppCompatActivity(), TierSelectionListener {
    /** The screen's view model; each feature screen gives its own. */
    open val viewModel: ViewModel? get() = null

    /** The result a save writes to the gallery: a file path or a content/file uri; null before there is one. */
    open val resultImagePath: String? get() = null

    /**
     * The errors the host shows for the screen (ObserveEventsJob): an ErrorState as the retry dialog,
     * an ErrorEvent as what it asks for; null where the screen shows its own.
     */
    open val errorEvents: Flow<*>? get() = null

    /** The feature key of the screen (as the picker and the tier dialog know it). */
    open val serviceName: String get() = "editor"

    /** The rewarded video a free user watches before a standard save. */
    open val rewardedAdPlacement: String get() = "RV_Save_Editor"

    /** Read from the premium flag when the screen is created and whenever it starts again. */
    @JvmField var isPremium = false

    /** The photo came from another app (a share), not from the picker. */
    @JvmField var isExternalPhoto = false

    /** A picker was launched from the saved-image popup; the screen is on its way out. */
    @JvmField var pickingImage = false

    val resultSaver: ResultSaver by inject()

    @JvmField val removeObjectLauncher: ActivityResultLauncher<Intent> = pickerLauncher()
    @JvmField val enhanceImageLauncher: ActivityResultLauncher<Intent> = pickerLauncher()
    @JvmField val removeBackgroundLauncher: ActivityResultLauncher<Intent> = pickerLauncher()
    @JvmField val skyWizardLauncher: ActivityResultLauncher<Intent> = pickerLauncher()
    @JvmField val photoEditorLauncher: ActivityResultLauncher<Intent> = pickerLauncher()
    @JvmField val imagePickerLauncher: ActivityResultLauncher<Intent> = pickerLauncher()

    /** A pro save waits for the premium screen; it goes on if the user came back premium. */
    private var proSavePending = false

    private val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshPresets()
        if (proSavePending && isPremium) saveImage(true)
        proSavePending = false
    }

    /** The photo the camera was asked to write (openCamera). */
    private var cameraFile: File? = null

    /** A new image from the camera or the system's document picker: this screen opens again on it. */
    private val newImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val image = result.data?.data ?: cameraFile?.let { Uri.fromFile(it) }
        if (result.resultCode == RESULT_OK && image != null) {
            startActivity(Intent(intent).setData(image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).apply {
                if (hasExtra(Intent.EXTRA_STREAM)) putExtra(Intent.EXTRA_STREAM, image)
            })
            finish()
        }
    }

    /** A picker started from here hands back extra_close when the flow it started is over. */
    private fun pickerLauncher() = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.getBooleanExtra("extra_close", false) == true) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isExternalPhoto = intent?.hasExtra(Intent.EXTRA_STREAM) == true
        // The view model's errors, events and picker routes reach the host while it is started.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, ObserveEventsLambda(this@BackgroundEditorHost, null) as suspend CoroutineScope.() -> Unit) }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, ObserveResultLambda(this@BackgroundEditorHost, null) as suspend CoroutineScope.() -> Unit) }
    }

    override fun onStart() {
        super.onStart()
        // The enhance screen refreshes on each start through its own CollectOnStartedCoroutine.
        if (this !is EnhanceImageActivity) refreshPresets()
    }

    /** Re-reads the premium state, which decides the ad gate, the free-save counter and the pro offers. */
    open fun refreshPresets() {
        isPremium = runBlocking { SubscriptionUtils.isPremium() }
    }

    /** A two-button popup; the negative button only closes it unless onNegative is given. */
    fun showDialog(
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
    ) {
        if (supportFragmentManager.isStateSaved) return
        val dialog = BasePopupDialogFragment()
        dialog.titleText = title ?: ""
        dialog.messageText = message ?: ""
        dialog.positiveButtonText = positiveText ?: getString(R.string.common_ok)
        dialog.negativeButtonText = getString(R.string.common_cancel)
        dialog.onPositiveCallback = onPositive
        dialog.onNegativeCallback = onNegative
        dialog.show(supportFragmentManager, TAG_POPUP)
    }

    /** Shows the loading dialog with the message, replacing one already showing. */
    fun showLoading(message: String? = null) {
        hideLoading()
        if (supportFragmentManager.isStateSaved) return
        val dialog = LoadingDialogFragment()
        dialog.arguments = bundleOf("dialog_title" to arrayListOf(message ?: getString(R.string.common_loading)))
        dialog.showNow(supportFragmentManager, TAG_LOADING)
    }

    fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(TAG_LOADING) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
    }

    fun showMessage(message: String) {
        val toast = ToolItem()
        toast.action = ToastType.INFO
        toast.title = message
        ToastPresenter(toast).show(this)
    }

    /**
     * The error dialog for a failed load: API and network errors offer a retry when one is given,
     * a server outage closes the screen.
     */
    open fun onLoadError(error: ErrorMessage, message: String?, retry: (() -> Unit)?) {
        val (title, body) = when (error) {
            ErrorMessage.NETWORK -> R.string.popup_error_network_title to R.string.popup_error_network_body
            ErrorMessage.SERVER_OUTAGE -> R.string.popup_error_server_title to R.string.popup_error_server_body
            ErrorMessage.API -> R.string.popup_error_unknown_title to R.string.popup_error_unknown_body
        }
        val label = if (error == ErrorMessage.SERVER_OUTAGE) R.string.common_close else R.string.common_retry
        val icon = if (error == ErrorMessage.NETWORK) R.drawable.ic_no_internet else R.drawable.ic_server_error
        showError(getString(title), message ?: getString(body), icon, ErrorDialogAction(this, label, error) { dialog: Any? ->
            (dialog as Dialog?)?.dismiss()
            retry?.invoke()
        })
    }

    /** A failed load with its retry (the remove-background editor's name for onLoadError). */
    fun showError(error: ErrorMessage, details: String?, retry: () -> Unit) = onLoadError(error, details, retry)

    /** A confirmation popup: onPositiveClick on the positive button, onNegativeClick on the other. */
    fun showConfirmDialog(message: String, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) =
        showDialog(message = message, onPositive = onPositiveClick, onNegative = onNegativeClick)

    /** Closes the error dialog if one is showing. */
    fun clearError() {
        (supportFragmentManager.findFragmentByTag(TAG_ERROR) as? ErrorDialogFragment)?.dismissAllowingStateLoss()
    }

    private fun showError(title: String, message: String, icon: Int, primary: app.dialog.TierActionCallback) {
        clearError()
        if (supportFragmentManager.isStateSaved) return
        val dialog = ErrorDialogFragment()
        dialog.title = title
        dialog.message = message
        dialog.iconRes = icon
        dialog.messageGravity = Gravity.CENTER
        dialog.primaryCallback = primary
        dialog.secondaryCallback = DismissDialogAction(this, R.string.common_cancel)
        dialog.show(supportFragmentManager, TAG_ERROR)
    }

    /** A close the view model asks for (ErrorConstants.CLOSE_EVENT): the user confirms it. */
    fun onCloseRequested() = showDialog(message = getString(R.string.popup_action_sheet_message),
        positiveText = getString(R.string.popup_action_sheet_positive), onPositive = { finish() })

    // What the picker asks of the screen (picker.PickEvent, routed by ActionEventCollector).

    /** The camera app takes a new photo for this feature. */
    fun openCamera() {
        val file = File(File(cacheDir, "camera").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        val output = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        try {
            newImageLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            showMessage(getString(R.string.image_picker_no_camera))
        }
    }

    /** The picker of this feature: a new image from the gallery. */
    fun openGallery() = imagePickerLauncher.launch(ImagePickerActivity.createIntent(serviceName, false, this))

    /** An image from the system's document picker, where the cloud drives are. */
    fun openDrive() {
        cameraFile = null
        newImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE))
    }

    /** The picker lists the gallery newest first. */
    fun openRecent() = openGallery()

    /** The image this screen was opened with (its link) in the app that views it. */
    fun openUrl() {
        val image = intent?.data ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            showMessage(getString(R.string.image_picker_cannot_open))
        }
    }

    /** Why photo access is needed; OK goes to the picker, which asks for it. */
    fun showPermissionRationale() = showDialog(getString(R.string.permission_photos_title), getString(R.string.permission_photos_message),
        onPositive = { openGallery() })

    /** Photo access was refused for good: the app's permission dialog leads to the app's settings. */
    fun showPermissionDenied() {
        if (supportFragmentManager.isStateSaved) return
        val dialog = PermissionDialogFragment()
        dialog.onGoSettingCallback = EditorActionFunction(PickerContext(this), 6)
        dialog.show(supportFragmentManager, TAG_PERMISSION)
    }

    /** No room to store the image. */
    fun showStorageFull() = showMessage(getString(R.string.popup_error_save_body))

    fun showNoNetwork() = onLoadError(ErrorMessage.NETWORK, null, null)

    /** The picked image cannot be read. */
    fun showEmptyImage() = showMessage(getString(R.string.image_picker_cannot_open))

    /** The picked image is ready: the loading dialog goes. */
    fun showDone() = hideLoading()

    /** The save button: the tier dialog for this feature. */
    open fun handleSaveSelection() = SharedHelpers.showDownloadEnhanceImage(supportFragmentManager, serviceName, this)

    /** Standard tier: saved after the rewarded video (a free user's), see [saveImage]. */
    override fun onStandardSelected() = saveImage(false)

    /** Pro tier: a premium user saves at once; a free user is offered premium first. */
    override fun onProSelected() {
        if (isPremium) {
            saveImage(true)
        } else {
            proSavePending = true
            openPremium("select_tier_popup")
        }
    }

    /**
     * Saves [resultImagePath] to the gallery. A free user's standard save (isPro false) first needs
     * the rewarded video watched; a pro save, or any save by a premium user, goes straight on.
     * Each save by a free user counts toward the free saves that the ad config allows.
     */
    fun saveImage(isPro: Boolean) {
        lifecycleScope.launch {
            if (!passSaveGate(isPro)) return@launch
            showLoading(getString(R.string.popup_saving_image))
            val saved = try {
                resultSaver.saveImage(resultImagePath ?: throw IllegalStateException("No result to save"))
            } catch (e: Exception) {
                Timber.e(e, "Unable to save the result")
                null
            }
            hideLoading()
            if (saved == null) {
                // The ad, if any, was already watched: a retry saves straight away.
                showError(getString(R.string.popup_error_save_title), getString(R.string.popup_error_save_body), R.drawable.ic_server_error,
                    ErrorDialogAction(this@BackgroundEditorHost, R.string.common_retry, ErrorMessage.API) { dialog: Any? ->
                        (dialog as Dialog?)?.dismiss()
                        saveImage(true)
                    })
                return@launch
            }
            onResultSaved(saved.toString(), null, null)
        }
    }

    /**
     * The ad gate of a save: a free user's standard save (isPro false) needs the rewarded video
     * watched; false (with a toast) when it was not, so the save stops.
     */
    suspend fun passSaveGate(isPro: Boolean): Boolean {
        if (isPro || isPremium || IronSourceAds.showRewardedVideo(rewardedAdPlacement)) return true
        val toast = ToolItem()
        toast.action = ToastType.WARNING
        toast.title = getString(R.string.toast_not_watch_ads)
        toast.iconRes = R.drawable.ic_warning
        toast.primaryAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
        toast.helpAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
        toast.longAction = ToastTrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        ToastPresenter(toast).show(this)
        return false
    }

    /** A result is in the gallery: a free user's save is counted, and the saved-image popup opens. */
    fun onResultSaved(path: String, sessionId: String?, imageId: String?) {
        if (!isPremium) PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1)
        onImageSaved(path, sessionId, imageId)
    }

    /**
     * The saved-image popup for an image in the gallery: share, a new image for this feature or
     * another tool, home, or close.
     */
    open fun onImageSaved(path: String?, sessionId: String?, imageId: String?) {
        if (path == null) return
        // The picker hides a feature's suggested images once it has saved enough (ImagePickerController.addModels).
        SAVED_COUNT_KEYS[serviceName]?.let { key -> getSharedPreferences("snap_edit", 0).run { edit().putInt(key, getInt(key, 0) + 1).apply() } }
        if (supportFragmentManager.isStateSaved) return
        val uri = if (path.startsWith("content:") || path.startsWith("file:")) Uri.parse(path) else Uri.fromFile(File(path))
        val dialog = SaveResultDialogFragment()
        dialog.resultUri = uri
        dialog.imageSize = imageSize(uri)
        dialog.onShareCallback = { shareImage(uri) }
        dialog.onCloseCallback = SavedImagePopupAction(sessionId, imageId, this, 2)
        dialog.onCancelCallback = SavedImagePopupAction(sessionId, imageId, this, 2)
        dialog.onDoneCallback = SavedImagePopupAction(sessionId, imageId, this, 1)
        dialog.onRetryCallback = { service: Any? ->
            if (service is tools.ToolItem && service.id != serviceName) {
                openFeature(service.id)
            } else {
                SavedImagePopupAction(sessionId, imageId, this, 0).invoke()
            }
        }
        dialog.show(supportFragmentManager, TAG_SAVED)
    }

    /** Goes to the picker for another tool; this screen closes like it does for a new image. */
    private fun openFeature(feature: String) {
        pickingImage = true
        photoEditorLauncher.launch(ImagePickerActivity.createIntent(feature, false, this))
        setResult(RESULT_OK, Intent().putExtra("extra_close", true))
        finish()
    }

    /** Width and height of the saved image, read from its header. */
    private fun imageSize(uri: Uri): Pair<Int, Int>? = try {
        contentResolver.openInputStream(uri)?.use { input ->
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(input, null, options)
            options.outWidth to options.outHeight
        }
    } catch (e: Exception) {
        null
    }

    /** The share sheet for a saved image. */
    fun shareImage(uri: Uri) {
        val send = Intent(Intent.ACTION_SEND)
            .setType(contentResolver.getType(uri) ?: "image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, getString(R.string.popup_saved_image_share)))
    }

    /** Opens the premium plans; the presets are read again when they close. */
    fun openPremium(source: String) {
        premiumPlanLauncher.launch(ixvelio.app.remove.screen.premium.PremiumPlanActivity.createIntent(source, false, this))
    }

    companion object {
        const val TAG_POPUP = "BasePopupDialogFragment"
        const val TAG_LOADING = "LoadingDialogFragment"
        const val TAG_ERROR = "ErrorDialogFragment"
        const val TAG_SAVED = "SaveResultDialogFragment"
        const val TAG_TIER = "DownloadEnhanceImageFragment"
        const val TAG_PERMISSION = "PermissionDialogFragment"

        /** The saved-image counters of the screens whose saves end here; the others count their own. */
        private val SAVED_COUNT_KEYS = mapOf("sky_wizard" to "SAVED_SKY_WIZARD_IMAGE_COUNT",
            "enhance_image" to "SAVED_ENHANCE_IMAGE_COUNT", "restyle" to "SAVED_RESTYLE_IMAGE_COUNT")

        /** A reload (errors.ReloadEvent): the screen starts again on its intent, with a new view model. */
        @JvmStatic
        fun restart(host: BackgroundEditorHost) {
            host.startActivity(Intent(host.intent))
            host.finish()
        }

        /**
         * showDialog with its defaults as the decompiled Java calls it: bit 4 of mask leaves out
         * onNegative. The callbacks may return any value (the decompiled lambdas return their Unit).
         */
        @JvmStatic
        @JvmName("showDialog\$default")
        fun showDialogDefault(host: BackgroundEditorHost, title: String?, message: String?, positiveText: String?,
                              onPositive: Function0<*>?, onNegative: Function0<*>?, mask: Int) =
            host.showDialog(title, message, positiveText, onPositive?.let { f -> { f.invoke(); Unit } },
                onNegative?.takeIf { mask and 16 == 0 }?.let { f -> { f.invoke(); Unit } })
    }
}
