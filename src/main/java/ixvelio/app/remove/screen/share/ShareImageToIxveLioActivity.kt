/*
 * Receives a shared image, shows it with one button per tool, and prepares it for the tool the
 * user taps. A tap records the tool in feature and asks PickImageViewModel to process the image.
 * The view model's events, collected while the screen is started, drive a loading dialog, an error
 * toast, or the move to ImagePickerActivity for that tool and BitmapProcessor's input file, after
 * which this screen closes. feature survives recreation through the saved state, and a banner is
 * added on each resume and destroyed on each pause.
 */
package ixvelio.app.remove.screen.share

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.IronSourceAds
import app.dialog.LoadingDialogFragment
import app.remove.jobs.BitmapProcessor
import app.subscription.ui.PickImageViewModel
import app.subscription.ui.ViewModelInitializer
import coil.load
import com.google.android.gms.internal.ads.c20
import com.ironsource.mediationsdk.IronSourceBannerLayout
import databinding.ActivityShareImageBinding
import event.PickEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tools.ToolItem
import util.getStreamUri

/**
 * Takes an image shared from another app (home forwards the share's extras here): the user picks a
 * tool, and the image goes the picker's way, stored through BitmapProcessor for that tool, then
 * into the tool's screen.
 */
class ShareImageToIxveLioActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShareImageBinding
    private val pickImageViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 13))
    private val pickImageViewModel: PickImageViewModel get() = pickImageViewModelLazy.value as PickImageViewModel
    /**
     * Koin supplies this when it is first used; its input file is the one handed on to the tool's
     * screen.
     */
    private val bitmapProcessor: BitmapProcessor by inject()

    /** The tool the image is being prepared for. */
    private var feature: String? = null
    private var bannerAdView: IronSourceBannerLayout? = null

    fun getBinding(): ActivityShareImageBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = intent.getStreamUri()
        if (image == null) {
            finish()
            return
        }
        // Restoring the tool means a pick event that arrives after recreation still knows where to
        // send the image.
        feature = savedInstanceState?.getString(STATE_FEATURE)
        binding = ActivityShareImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.ivImage.load(image)
        // Buttons follow the order of ToolItem's values, except for MORE.
        for (tool in ToolItem.values()) {
            if (tool == ToolItem.MORE) continue
            binding.toolsContainer.addView(toolButton(tool, image))
        }
        lifecycleScope.launch {
            // Events are collected only while the screen is started, and collection restarts each
            // time it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) { pickImageViewModel.uiEvents.collect { onPickEvent(it) } }
        }
    }

    /** A banner for users who see ads, built on each resume; the ad row shows once it has loaded (c20, kind 3). */
    override fun onResume() {
        super.onResume()
        // When onCreate closed the screen before inflating, there is no view to place a banner in.
        if (!::binding.isInitialized) return
        bannerAdView = IronSourceAds.loadBanner(this, "Banner_Share", c20(this, 3))?.also { (binding.adView as FrameLayout).addView(it) }
    }

    override fun onPause() {
        // Destroying the banner on pause means each resume builds a new one and none is kept while
        // the screen is in the background.
        bannerAdView?.let { IronSourceAds.destroyBanner(it) }
        bannerAdView = null
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_FEATURE, feature)
    }

    private fun toolButton(tool: ToolItem, image: Uri): View {
        val button = TextView(this, null, 0, R.style.HostButton)
        button.id = View.generateViewId()
        button.tag = tool.id
        button.setText(tool.title)
        button.setOnClickListener {
            // The tool is recorded before the pick starts, so the event handler knows which tool
            // the result is for.
            feature = tool.id
            pickImageViewModel.pick(tool.id, image)
        }
        val height = resources.getDimensionPixelSize(R.dimen.share_tool_height)
        button.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.share_tool_spacing)
        }
        return button
    }

    private fun onPickEvent(event: PickEvent) {
        when (event) {
            PickEvent.ProcessingPickImage -> showLoading()
            PickEvent.ProcessPickFailed -> {
                hideLoading()
                Toast.makeText(this, R.string.image_picker_cannot_open, Toast.LENGTH_LONG).show()
            }
            else -> {
                hideLoading()
                // With no recorded tool, the dialog is hidden and the screen stays open.
                val tool = feature ?: return
                // The tool's screen gets the tool id and BitmapProcessor's input file, and this
                // screen then closes.
                startActivity(ImagePickerActivity.featureIntent(this, tool, bitmapProcessor.inputImageFile()))
                finish()
            }
        }
    }

    private fun showLoading() {
        // Any dialog already up is dismissed first, so at most one is shown under the tag.
        hideLoading()
        // showNow commits at once, which throws after the state is saved, so the dialog is skipped
        // then.
        if (supportFragmentManager.isStateSaved) return
        val dialog = LoadingDialogFragment()
        dialog.arguments = bundleOf("dialog_title" to arrayListOf(getString(R.string.image_picker_processing)))
        dialog.showNow(supportFragmentManager, TAG_LOADING)
    }

    /**
     * Dismissing with state loss allowed also works after the state is saved; with no dialog under
     * the tag, nothing happens.
     */
    private fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(TAG_LOADING) as? LoadingDialogFragment)?.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * This key keeps the chosen tool across recreation.
         */
        private const val STATE_FEATURE = "feature"
        private const val TAG_LOADING = "ShareImageLoading"
    }
}
