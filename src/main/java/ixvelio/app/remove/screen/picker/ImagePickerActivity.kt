/*
 * Lets the user pick an image for a feature from a grid of samples, the camera and the gallery
 * (browsable by album), each driven by an Epoxy controller fed from ImagePickerViewModel. A tap
 * goes from openImage to selectImage: with PICK_ONLY the Uri is returned to the caller; otherwise
 * pickImageViewModel.pick processes it and reports back as PickEvent values. Those events show or
 * hide a loading dialog, then open the feature's screen through featureIntent. The gallery waits
 * for the read-images permission, checked in onCreate and again in onResume; galleryLoaded stops
 * it from loading twice.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.ImagePreviewSheet
import app.dialog.LoadingDialogFragment
import app.dialog.PermissionDialogFragment
import app.prefs.PreferenceStore
import app.remove.jobs.BitmapProcessor
import app.support.StreamBridge
import app.subscription.ui.PickImageViewModel
import app.subscription.ui.ViewModelInitializer
import app.ui.imagepicker.ImagePickerGuidelineSheet
import databinding.ActivityImagePickerBinding
import event.PickEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tools.ToolItem
import java.io.File

/**
 * The image picker: suggested samples for the feature, the camera, and the gallery by album. A
 * picked image is stored through BitmapProcessor for the feature (its FEATURE, from the deep link
 * or the extra; remove_object by default), then the feature's screen opens with it; with PICK_ONLY
 * the image goes back to the caller instead.
 */
open class ImagePickerActivity : AppCompatActivity(), ImagePickerListener {
    /**
     * Set in onCreate; reading any of these three earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityImagePickerBinding
    lateinit var imagePickerController: ImagePickerController
    lateinit var albumPickerController: AlbumPickerController

    /** The job showing the chosen album's images. */
    @JvmField
    var albumJob: Job? = null

    /** Whether the image being picked is one of the suggested samples. */
    @JvmField
    var isSampleImage = false

    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(1))

    @JvmField
    val animeResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(2))

    /**
     * Feature screens share result action 2 with animeResultLauncher, so both results reach the
     * same ImagePickerResultCallback branch.
     */
    private val featureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(2))
    /**
     * The camera writes into pickerViewModel.cameraImageFile, which openCamera sets before
     * launching.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))
    /**
     * Launchers are registered as fields, at construction, because the Activity Result API rejects
     * registration once the activity is STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { onGalleryPermission(it) }

    /**
     * Created on first read; LazyThreadSafetyMode.NONE takes no lock, so these must be read from a
     * single thread, as the lifecycleScope collectors and UI callbacks here are.
     */
    private val pickerViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 8))
    private val pickerViewModel: ImagePickerViewModel get() = pickerViewModelLazy.value as ImagePickerViewModel
    private val pickImageViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 0))
    val pickImageViewModel: PickImageViewModel get() = pickImageViewModelLazy.value as PickImageViewModel
    private val bitmapProcessor: BitmapProcessor by inject()

    /** The feature the picked image is for. */
    val feature: String by lazy { ImagePickerFeatureAction(this, 0).invoke() as String }

    /**
     * Read from the intent on every access; false when the extra is absent.
     */
    private val pickOnly: Boolean get() = intent.getBooleanExtra(EXTRA_PICK_ONLY, false)
    /**
     * Becomes true once the permission has been granted and never returns to false.
     */
    private var galleryLoaded = false

    /**
     * Public so that AlbumLoadCoroutine can reach the images flow.
     */
    fun getViewModel(): ImagePickerViewModel = pickerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Titled after the ToolItem whose id equals feature; an unknown feature gets the generic
        // picker title.
        binding.tvTitle.text = ToolItem.values().firstOrNull { it.id == feature }?.let { getString(it.title) } ?: getString(R.string.image_picker_title)

        imagePickerController = ImagePickerController(feature, this, this)
        imagePickerController.spanCount = SPAN_COUNT
        // The controller and the grid share SPAN_COUNT (3), so the controller's span sizes fit the
        // grid's rows.
        binding.rvImages.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply { spanSizeLookup = imagePickerController.spanSizeLookup }
        binding.rvImages.setController(imagePickerController)
        // Reports the load state of the paged gallery images.
        imagePickerController.addLoadStateListener { ImagePickerStateObserver(this, 1).invoke(it.source) }
        albumPickerController = AlbumPickerController(ImagePickerFeatureAction(this, 1).invoke() as ViewPosition)
        binding.rvAlbums.setController(albumPickerController)

        binding.layoutTitle.setOnClickListener(ImagePickerClickListener(this, 0))
        binding.layoutAlbum.setOnClickListener(ImagePickerClickListener(this, 1))
        binding.btnBack.setOnClickListener(ImagePickerClickListener(this, 2))

        val selection = AlbumSelectionCoroutine(this, null)
        // Collected for the activity's whole lifetime, whereas the pick events below are collected
        // only while STARTED, restarting on each start.
        lifecycleScope.launch { pickerViewModel.state.collect { selection.invoke(it, null) } }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { pickImageViewModel.uiEvents.collect { onPickEvent(it) } }
        }

        // The samples and the camera show at once; the gallery joins them once it may be read.
        imagePickerController.requestModelBuild()
        // Already granted: the gallery loads at once.
        if (hasGalleryPermission()) {
            onGalleryPermission(true)
        } else if (savedInstanceState == null) {
            permissionLauncher.launch(GALLERY_PERMISSION)
        }
        // The anime guideline appears on a fresh start while the stored counter is below
        // GUIDELINE_SHOWS (3).
        if (feature == "anime" && savedInstanceState == null && guidelineShown() < GUIDELINE_SHOWS) {
            ImagePickerGuidelineSheet().show(supportFragmentManager, TAG_GUIDELINE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the system settings with the permission now given.
        if (!galleryLoaded && hasGalleryPermission()) onGalleryPermission(true)
    }

    private fun hasGalleryPermission() =
        ContextCompat.checkSelfPermission(this, GALLERY_PERMISSION) == PackageManager.PERMISSION_GRANTED

    private fun onGalleryPermission(granted: Boolean) {
        // Stays true after the first grant, even if a later call passes false.
        galleryLoaded = galleryLoaded || granted
        ImagePickerStateObserver(this, 0).invoke(granted)
        // The settings dialog appears only when the request was denied, no rationale is due and
        // state is not yet saved; showing a DialogFragment after onSaveInstanceState throws
        // IllegalStateException.
        if (!granted && !shouldShowRequestPermissionRationale(GALLERY_PERMISSION) && !supportFragmentManager.isStateSaved) {
            val dialog = PermissionDialogFragment()
            // The dialog's button runs this action, handed the activity through PickerContext.
            dialog.onGoSettingCallback = EditorActionFunction(PickerContext(this), 6)
            dialog.show(supportFragmentManager, TAG_PERMISSION)
        }
    }

    private fun guidelineShown() = PreferenceStore.preferences().getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0)

    /** A tapped tile: the preview sheet first for enhancing (its quality can be upgraded there), else the image is taken. */
    fun openImage(isSample: Boolean, uri: Uri) {
        isSampleImage = isSample
        // The Uri is kept on the view model before any branch, the sheet included.
        pickerViewModel.pendingImageUri = uri
        // With PICK_ONLY, an enhance pick skips the preview sheet and goes straight back to the
        // caller.
        if (feature == "enhance_image" && !pickOnly) {
            // The tap is dropped when state is saved, because showing the sheet then would throw.
            if (supportFragmentManager.isStateSaved) return
            val sheet = ImagePreviewSheet()
            sheet.arguments = bundleOf("IMAGE_URI" to uri, "IS_SAMPLE" to isSample)
            sheet.show(supportFragmentManager, TAG_PREVIEW)
        } else {
            selectImage(uri)
        }
    }

    /** The image is chosen: it goes back to the caller (PICK_ONLY) or on to the feature. */
    fun selectImage(uri: Uri) {
        if (pickOnly) {
            // The caller receives the picked Uri as the result intent's data.
            setResult(Activity.RESULT_OK, Intent().setData(uri))
            finish()
        } else {
            handlePickedImage(uri)
        }
    }

    /** Stores the image for the feature; the pick events then open the feature. */
    fun handlePickedImage(uri: Uri) {
        pickerViewModel.pendingImageUri = uri
        // Processing is asynchronous; its outcome arrives in onPickEvent as PickEvent values.
        pickImageViewModel.pick(feature, uri)
    }

    private fun onPickEvent(event: PickEvent) {
        when (event) {
            // ProcessingPickImage is the only event that shows the dialog; every other event hides
            // it.
            PickEvent.ProcessingPickImage -> showLoading()
            PickEvent.ProcessPickFailed -> {
                hideLoading()
                Toast.makeText(this, R.string.image_picker_cannot_open, Toast.LENGTH_LONG).show()
            }
            else -> {
                hideLoading()
                if (feature == "anime") {
                    // The anime result is made in the quality the user chooses now, from the photo the result screen reads.
                    BitmapProcessor.editBitmapPath = bitmapProcessor.inputImagePath()
                    StreamBridge.produceIn(lifecycleScope, null, 0, ShowAlbumPickerCoroutine(this, null), 3)
                } else {
                    startFeature(feature)
                }
            }
        }
    }

    /** Opens [feature]'s screen on the stored image. */
    fun startFeature(feature: String) {
        // featureIntent also sets BitmapProcessor.editBitmapPath to this file as a side effect.
        val intent = featureIntent(this, feature, bitmapProcessor.inputImageFile())
        if (feature == "anime") {
            // Overrides the false that featureIntent puts for anime with the real sample flag.
            intent.putExtra(AnimeResultActivity.ARG_IS_SAMPLE_IMAGE, isSampleImage)
            animeResultLauncher.launch(intent)
        } else {
            featureLauncher.launch(intent)
        }
    }

    fun openCamera() {
        // Photos go to cacheDir/camera, which is created if missing; each is named after the
        // current millisecond, as IMG_<millis>.jpg.
        val dir = File(cacheDir, CAMERA_DIR).apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        pickerViewModel.cameraImageFile = file
        // The authority must match a FileProvider declared under "<package>.fileprovider", or
        // getUriForFile throws IllegalArgumentException.
        val output = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        // Both grant flags let the camera app write to the Uri it is given and read it back.
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            cameraLauncher.launch(capture)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.image_picker_no_camera, Toast.LENGTH_LONG).show()
        }
    }

    fun showAlbumList(show: Boolean) {
        binding.layoutAlbum.visibility = if (show) View.VISIBLE else View.GONE
        // The arrow points up (180°) while the album list is open.
        binding.ivArrow.rotation = if (show) 180f else 0f
    }

    @Deprecated("The album list closes on back before the screen does.")
    override fun onBackPressed() {
        // Back closes an open album list before it leaves the screen.
        if (binding.layoutAlbum.visibility == View.VISIBLE) {
            showAlbumList(false)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    private fun showLoading() {
        // Any earlier loading dialog is dismissed first, so at most one is shown.
        hideLoading()
        if (supportFragmentManager.isStateSaved) return
        val dialog = LoadingDialogFragment()
        dialog.arguments = bundleOf("dialog_title" to arrayListOf(getString(R.string.image_picker_processing)))
        // showNow commits at once, so a failure event that follows immediately still finds the
        // dialog by TAG_LOADING.
        dialog.showNow(supportFragmentManager, TAG_LOADING)
    }

    /**
     * dismissAllowingStateLoss still works after state is saved.
     */
    private fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(TAG_LOADING) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The same callback class serves every launcher; the integer tells which result arrived.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resultCallback(action: Int) = ImagePickerResultCallback(this, action) as ActivityResultCallback<ActivityResult>

    companion object {
        const val EXTRA_FEATURE = "FEATURE"
        const val EXTRA_PICK_ONLY = "PICK_ONLY"
        private const val SPAN_COUNT = 3
        private const val GUIDELINE_SHOWS = 3
        private const val CAMERA_DIR = "camera"
        private const val TAG_PREVIEW = "ImagePreviewSheet"
        private const val TAG_GUIDELINE = "ImagePickerGuidelineSheet"
        private const val TAG_PERMISSION = "PermissionDialogFragment"
        private const val TAG_LOADING = "ImagePickerLoading"

        // Android 13 (TIRAMISU) and later read images with READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE.
        private val GALLERY_PERMISSION =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE

        /** The picker for [feature]; [pickOnly] asks for the picked image back instead of opening the feature. */
        @JvmStatic
        fun createIntent(feature: String, pickOnly: Boolean, context: Context): Intent =
            Intent(context, ImagePickerActivity::class.java)
                .putExtra(EXTRA_FEATURE, feature)
                .putExtra(EXTRA_PICK_ONLY, pickOnly)

        // Same as createIntent, under a second name.
        @JvmStatic
        fun newIntent(feature: String, pickOnly: Boolean, context: Context): Intent =
            createIntent(feature, pickOnly, context)

        /** The screen of each feature; an unknown one is object removal, the picker's default. */
        @JvmStatic
        fun featureScreen(feature: String): Class<out Activity> = when (feature) {
            "remove_background" -> RemoveBackgroundActivity::class.java
            "enhance_image" -> EnhanceImageActivity::class.java
            "sky_wizard" -> SkyWizardActivity::class.java
            "editor" -> EditorActivity::class.java
            "passport_maker" -> ProfilePhotoActivity::class.java
            "restyle" -> RestyleActivity::class.java
            "restoration" -> RestorationActivity::class.java
            "anime" -> AnimeResultActivity::class.java
            else -> RemoveObjectActivity::class.java
        }

        /**
         * Opens [feature]'s screen on [image], the picked image as BitmapProcessor stored it, the way
         * each screen reads it: remove objects, sky and restyle through their companions' intents
         * (the data), the editor, enhance, remove background and restoration the data or the store,
         * the profile photo EXTRA_STREAM (its only input; a shared photo is external to the others),
         * and the anime result BitmapProcessor.editBitmapPath, which restyle also falls back on.
         */
        @JvmStatic
        fun featureIntent(context: Context, feature: String, image: File): Intent {
            val uri = Uri.fromFile(image)
            // Set for every feature, so a screen that reads the path sees this image.
            BitmapProcessor.editBitmapPath = image.absolutePath
            // The branch is chosen by the resolved screen class, so an unknown feature takes the
            // RemoveObjectActivity branch.
            val intent = when (val screen = featureScreen(feature)) {
                RemoveObjectActivity::class.java -> RemoveObjectActivity.newIntent(context, uri)
                SkyWizardActivity::class.java -> SkyWizardActivity.createIntent(context, uri)
                RestyleActivity::class.java -> RestyleActivity.createIntent(context, uri)
                // The profile photo screen gets the Uri twice, as data and as EXTRA_STREAM.
                ProfilePhotoActivity::class.java -> Intent(context, screen).setData(uri).putExtra(Intent.EXTRA_STREAM, uri)
                AnimeResultActivity::class.java -> Intent(context, screen).setData(uri).putExtra(AnimeResultActivity.ARG_IS_SAMPLE_IMAGE, false)
                else -> Intent(context, screen).setData(uri)
            }
            // The feature name goes onto every intent, whichever branch built it.
            return intent.putExtra(EXTRA_FEATURE, feature)
        }
    }
}
