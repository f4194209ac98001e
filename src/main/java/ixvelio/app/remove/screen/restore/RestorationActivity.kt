package ixvelio.app.remove.screen.restore

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.remove.jobs.BitmapProcessor
import app.remove.tasks.RestorationClickListener
import app.remove.tasks.RestorationImageFragment
import app.remove.tasks.RestorationViewModel
import app.remove.tasks.delayedRestoreFlag
import app.remove.tasks.observeRestoreState
import app.subscription.ui.ViewModelInitializer
import databinding.RestorationBinding
import errors.ErrorStateWithRetry
import ixvelio.app.remove.R
import ixvelio.app.remove.util.SubscriptionUtils
import kotlinx.coroutines.launch
import java.io.File

/**
 * Restore an old photo (feature `restoration`): the picked image (the intent's data) is restored by
 * the server and shown in a before/after slider; the video tab generates a short video from it and
 * plays it. Save and share work on the tab on screen.
 */
class RestorationActivity : AppCompatActivity() {
    @JvmField var binding: RestorationBinding? = null
    @JvmField var isPremium = false
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 11))
    val viewModel: RestorationViewModel get() = viewModelLazy.value as RestorationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = intent.data ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        if (image == null || !copyPicked(image)) {
            finish()
            return
        }
        val binding = RestorationBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnRetry.setOnClickListener(RestorationClickListener(this, 0))
        binding.btnImage.setOnClickListener(RestorationClickListener(this, 1))
        binding.btnVideo.setOnClickListener(RestorationClickListener(this, 2))
        binding.btnBack.setOnClickListener(RestorationClickListener(this, 3))
        binding.btnSave.setOnClickListener(RestorationClickListener(this, 4))
        binding.btnShare.setOnClickListener(RestorationClickListener(this, 5))
        binding.btnShareFacebook.setOnClickListener(RestorationClickListener(this, 6))
        binding.btnShareInstagram.setOnClickListener(RestorationClickListener(this, 7))
        binding.btnShareTiktok.setOnClickListener(RestorationClickListener(this, 8))
        lifecycleScope.launch {
            isPremium = SubscriptionUtils.isPremium()
            // The interstitial while the photo is restored is for users who are not premium.
            if (savedInstanceState == null && !isPremium) delayedRestoreFlag()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeRestoreState(this@RestorationActivity) }
                launch {
                    viewModel.eventFlow.collect { event ->
                        if (event is ErrorStateWithRetry) {
                            Toast.makeText(this@RestorationActivity, R.string.restoration_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the picked image as the PNG the restoration uploads and names it the image to edit
     * (BitmapProcessor.editBitmapPath, which the view model starts from). False when it cannot be read.
     */
    private fun copyPicked(image: Uri): Boolean {
        val bitmap = try {
            if (image.scheme == null || image.scheme == "file") BitmapFactory.decodeFile(image.path)
            else contentResolver.openInputStream(image)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return false
        val file: File = BitmapProcessor(this).inputImageFile()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        BitmapProcessor.editBitmapPath = file.path
        return true
    }

    /** Puts the before/after image result on screen unless it is there. */
    fun showImageResult() {
        if (supportFragmentManager.findFragmentByTag(IMAGE_TAG) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.media_container, RestorationImageFragment(), IMAGE_TAG).commitNowAllowingStateLoss()
        }
    }

    fun showLoading(message: String) {
        binding?.loadingText?.apply {
            text = message.ifEmpty { getString(R.string.restoration_restoring) }
            visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        binding?.loadingText?.visibility = View.GONE
    }

    companion object {
        const val IMAGE_TAG = "RestorationImageResultFragment"

        /** Opens the restoration of the picked image. */
        @JvmStatic
        fun newIntent(context: Context, image: Uri): Intent = Intent(context, RestorationActivity::class.java).setData(image)
    }
}
