/*
 * Wires the sky editor's controls to SkyWizardViewModel and redraws on every state. onCreate hands
 * the picked image to the view model and installs listeners. While the screen is started, one
 * collector runs render on each state and another saves for each path the view model sends. render
 * syncs the tabs, sky list, buttons, sliders and loading dialog, requests the chosen sky's picture
 * if needed, and composes the preview off the main thread. A loaded sky is written back into the
 * state, which triggers the next render.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import app.dialog.TierSelectionListener
import app.subscription.ui.BackgroundEditorHost
import app.subscription.ui.ViewModelInitializer
import bindings.SkyWizardBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sky replacement (feature sky_wizard): the picked photo (the intent's data) gets its sky mask from
 * the server; the user picks a sky from the catalogue, which is composed into the sky region, sets
 * its opacity and a colour filter over the ground, compares, undoes, redoes, reverts and saves.
 */
class SkyWizardActivity : BackgroundEditorHost(), TierSelectionListener {
    lateinit var binding: SkyWizardBinding

    /**
     * Created on first access without locking, so viewModel is meant to be read on the main
     * thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 14))
    override val viewModel: SkyWizardViewModel get() = viewModelLazy.value as SkyWizardViewModel
    override val errorEvents get() = viewModel.eventFlow

    /**
     * Coming back from the premium plans refreshes the presets, whatever the result.
     */
    @JvmField
    val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshPresets() }

    private val controller = SkyBackgroundSelectionController(::onBackgroundClick)
    /**
     * Holds the url of a sky request in flight, so the renders that follow each state change don't
     * enqueue the same picture again. onSkyLoaded clears it.
     */
    private var requestedSkyUrl: String? = null
    /**
     * Tracks whether the loading dialog is up, so that showLoading and hideLoading are called only
     * on a change.
     */
    private var loadingShown = false

    /**
     * This is the path renderResultFile last wrote.
     */
    override val resultImagePath: String? get() = viewModel.resultPath
    override val serviceName: String get() = "sky_wizard"
    override val rewardedAdPlacement: String get() = "RV_Save_SkyWizard"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SkyWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A share intent carries the image in EXTRA_STREAM rather than as data.
        val image = intent.data ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        if (image == null) {
            finish()
            // Returning skips all setup for a finishing activity.
            return
        }
        // PreviewLoader waits on source, so decoding starts here.
        viewModel.source.value = image
        binding.backButton.setOnClickListener(ActionClickListener(this, 5))
        binding.reloadButton.setOnClickListener(ActionClickListener(this, 0))
        binding.undoButton.setOnClickListener(ActionClickListener(this, 1))
        binding.redoButton.setOnClickListener(ActionClickListener(this, 2))
        binding.revertButton.setOnClickListener(ActionClickListener(this, 3))
        binding.saveButton.setOnClickListener(ActionClickListener(this, 4))
        binding.previewView.setOnTouchListener(CompareTouchListener(this, 0))
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 1))
        binding.firstSlider.addOnChangeListener(SliderChangeListener(this, 0))
        binding.secondSlider.addOnChangeListener(SliderChangeListener(this, 1))
        binding.colorButton.setOnClickListener { toggleColorFilter() }
        binding.skyList.setController(controller)
        binding.categoryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val name = tab.text?.toString()
                // Returning the same state when the name is unchanged leaves the StateFlow quiet.
                // This matters because showTabs' own selectTab calls land here too.
                viewModel.uiState.update { if (it.selectedCategory == name) it else it.copy(selectedCategory = name) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        lifecycleScope.launch {
            // Both collectors stop below STARTED and start again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The latest state, not the one a redraw waited with: the sliders write back what render sets.
                launch { viewModel.uiState.collectLatest { render(viewModel.uiState.value) } }
                // Each path SaveTask sends triggers saveImage(true).
                launch { for (path in viewModel.saveRequests) saveImage(true) }
            }
        }
    }

    private suspend fun render(state: SkyWizardState) {
        val photos = state.photos.orEmpty()
        // Falls back to the first category when none is selected or the name is no longer in the
        // catalogue.
        val category = photos.firstOrNull { it.name == state.selectedCategory } ?: photos.firstOrNull()
        showTabs(photos.map { it.name }, category?.name)
        @Suppress("UNCHECKED_CAST")
        controller.backgrounds = (category?.backgrounds as List<PhotoBackground>?).orEmpty()
        controller.selectedUrl = state.selectedUrl
        controller.loading = state.skyLoading
        // Undo and redo availability comes from the view model's stacks, not from the state.
        binding.undoButton.isEnabled = viewModel.undoStack.isNotEmpty()
        binding.redoButton.isEnabled = viewModel.redoStack.isNotEmpty()
        // The sliders are written only when they differ, since their listeners write values back
        // into the state.
        if (binding.firstSlider.value != state.firstSliderValue) binding.firstSlider.value = state.firstSliderValue
        if (binding.secondSlider.value != state.secondSliderValue) binding.secondSlider.value = state.secondSliderValue
        binding.colorButton.backgroundTintList = ColorStateList.valueOf(state.backgroundColor)
        // The button counts as selected only for a non-null, non-zero filter colour.
        binding.colorButton.isSelected = (state.selectedColor?.value ?: 0) != 0
        binding.reloadButton.visibility = if (state.error && state.resultBitmap == null) View.VISIBLE else View.GONE
        // For example, with the photo decoded and the mask still pending and no error, the
        // detecting-sky dialog shows. An error hides it.
        val waiting = !state.error && (state.originalBitmap == null || state.resultBitmap == null)
        if (waiting != loadingShown) {
            loadingShown = waiting
            if (waiting) showLoading(getString(R.string.sky_wizard_detecting_sky)) else hideLoading()
        }
        val url = state.selectedUrl
        // A load starts only if a url is chosen, the state holds no picture for it, and no request
        // for it is pending.
        if (url != null && state.sky?.url != url && requestedSkyUrl != url) loadSky(url)
        // Composing runs on Default. Because collectLatest cancels a superseded render, a stale
        // composition never reaches the preview.
        val result = withContext(Dispatchers.Default) { composeResult(viewModel, state) }
        binding.previewView.setImages(state.originalBitmap, result)
    }

    private fun showTabs(names: List<String>, selected: String?) {
        val tabs = binding.categoryTabs
        // Tabs are rebuilt only when the category names change, and are added unselected.
        if ((0 until tabs.tabCount).map { tabs.getTabAt(it)?.text?.toString() } != names) {
            tabs.removeAllTabs()
            names.forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        }
        val index = names.indexOf(selected)
        // indexOf gives -1 for a null or missing name, which leaves the tab selection alone.
        if (index >= 0 && tabs.selectedTabPosition != index) tabs.selectTab(tabs.getTabAt(index))
    }

    /** Loads the chosen sky's picture; its dominant colour follows. */
    private fun loadSky(url: String) {
        // Set before enqueuing so that the renders triggered by the next line don't request the
        // same url again.
        requestedSkyUrl = url
        viewModel.uiState.update { it.copy(skyLoading = true) }
        // Hardware bitmaps can't be read pixel by pixel or drawn on a software Canvas, which the
        // composition and colour extraction need.
        val request = ImageRequest.Builder(this)
            .data(url)
            .allowHardware(false)
            .target(
                onSuccess = { drawable -> onSkyLoaded(url, drawable) },
                onError = {
                    viewModel.uiState.update { it.copy(skyLoading = false) }
                    showMessage(getString(R.string.sky_wizard_sky_failed))
                },
            )
            .build()
        // The target callbacks run later, after enqueue returns.
        imageLoader.enqueue(request)
    }

    private fun onSkyLoaded(url: String, drawable: Drawable) {
        requestedSkyUrl = null
        // This assumes the loader delivers a BitmapDrawable.
        val bitmap = (drawable as BitmapDrawable).bitmap
        // If the user chose another sky while this one loaded, the picture is dropped and only the
        // spinner is cleared.
        viewModel.uiState.update { if (it.selectedUrl == url) it.copy(sky = SkyImage(url, bitmap), skyLoading = false) else it.copy(skyLoading = false) }
        // Runs in lifecycleScope, so it is cancelled with the activity.
        lifecycleScope.launch { BackgroundColorLoader(viewModel, drawable).load() }
    }

    /** A tap on another sky chooses it; a tap on the chosen one opens its sliders and filter. */
    private fun onBackgroundClick(background: PhotoBackground) {
        // A sky without a url is ignored.
        val url = background.url ?: return
        // A second tap on the chosen sky only opens the filter layout, adding nothing to the undo
        // stack.
        if (url == viewModel.uiState.value.selectedUrl) {
            binding.filterLayout.visibility = View.VISIBLE
            return
        }
        // Pushes the url on the undo stack, clears redo and resets the state.
        viewModel.selectBackground(url)
        AnalyticsTracker.getInstance().client.logEvent(null, "SKY_EDITOR_CLICK_SKY", Bundle(), false)
    }

    /** The filter's colour is the chosen sky's dominant colour; a second tap turns it off. */
    private fun toggleColorFilter() {
        val state = viewModel.uiState.value
        val on = (state.selectedColor?.value ?: 0) != 0
        // If the filter is on, the tap turns it off. If it is off, the tap sets it to the sky's
        // colour. While that colour is still 0, the filter stays off.
        viewModel.setSelectedColor(if (on || state.backgroundColor == 0) null else state.backgroundColor)
    }

    /**
     * Undoes what a second tap on the chosen sky opened.
     */
    fun hideFilterLayout() {
        binding.filterLayout.visibility = View.GONE
    }

    /** The pro answer saves (a free user watches the rewarded video first). */
    override fun onProSelected() {
        // The block runs only while the activity is at least started.
        @Suppress("DEPRECATION")
        lifecycleScope.launchWhenStarted { SkyWizardDownloadCoroutine(this@SkyWizardActivity, null).invoke(this) }
    }

    /** The standard answer opens the premium plans. */
    override fun onStandardSelected() {
        // The label names the source of this plans screen. On return, premiumLauncher refreshes
        // the presets.
        premiumLauncher.launch(PremiumPlanActivity.createIntent("select_sky_wizard_download_popup", false, this))
    }

    /**
     * createIntent puts the image in data, which onCreate reads first.
     */
    companion object {
        /** The screen for a picked image. */
        @JvmStatic
        fun createIntent(context: Context, image: Uri): Intent = Intent(context, SkyWizardActivity::class.java).setData(image)
    }
}
