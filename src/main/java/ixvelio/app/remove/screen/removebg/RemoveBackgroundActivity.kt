package ixvelio.app.remove.screen.removebg

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.remove.jobs.BitmapProcessor
import app.remove.jobs.ImageRepository
import app.removebg.async.EditorDirections
import app.removebg.async.MainEditorViewModel
import app.subscription.ui.BackgroundEditorHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The remove-background feature (remove_background): the picked image (the intent's data, or a
 * shared EXTRA_STREAM) is taken into the app's input file, then the main editor opens; the crop and
 * background editors open over it and go back to it.
 */
class RemoveBackgroundActivity : BackgroundEditorHost() {
    private val mainViewModel: MainEditorViewModel by viewModel()
    private val imageRepository: ImageRepository by inject()

    override val viewModel: ViewModel get() = mainViewModel
    override val serviceName: String get() = "remove_background"
    override val rewardedAdPlacement: String get() = "RV_Save_RemoveBG"
    override val resultImagePath: String? get() = imageRepository.lastExport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        if (savedInstanceState != null) return
        val image = intent.data ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        val bitmapProcessor: BitmapProcessor by inject()
        if (image == null || !bitmapProcessor.setInputImage(image)) {
            showMessage(getString(R.string.remove_background_no_image))
            finish()
            return
        }
        getSharedPreferences("snap_edit", 0).edit().putString("EDITING_PHOTO_URI", image.toString()).apply()
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host, RemoveBackgroundMainEditorFragment())
            .commitNow()
    }

    /**
     * A saved result: the background editor reports the file it wrote (CallbackReference case 5),
     * which is put in the gallery first; the saved-image popup then opens for the gallery's copy.
     */
    override fun onImageSaved(path: String?, sessionId: String?, imageId: String?) {
        if (path == null || path.startsWith("content:")) return super.onImageSaved(path, sessionId, imageId)
        lifecycleScope.launch {
            val saved = try {
                resultSaver.saveImage(path)
            } catch (e: Exception) {
                Timber.e(e, "Unable to save the result")
                showMessage(getString(R.string.popup_error_save_body))
                return@launch
            }
            super.onImageSaved(saved.toString(), sessionId, imageId)
        }
    }

    /** Opens the screen the directions name over the current one (back returns to it). */
    fun navigate(directions: EditorDirections) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, directions.fragmentClass)
        fragment.arguments = directions.arguments
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host, fragment)
            .addToBackStack(directions.fragmentClass)
            .commit()
    }

    /** Back to the screen under the current one; from the main editor, the feature closes. */
    fun navigateUp() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /** The navigation of the remove-background screens, as a fragment of them reaches it. */
    class NavController(private val activity: RemoveBackgroundActivity?) {
        fun navigate(directions: EditorDirections) {
            activity?.navigate(directions)
        }

        fun navigateUp() {
            activity?.navigateUp()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, image: Uri): Intent =
            Intent(context, RemoveBackgroundActivity::class.java).setData(image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        @JvmStatic
        fun findNavController(fragment: Fragment) = NavController(fragment.activity as? RemoveBackgroundActivity)
    }
}
