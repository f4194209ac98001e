package ixvelio.app.remove.screen.anime.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import analytics.AnalyticsTracker
import app.dialog.TooltipPopup
import app.dialog.TooltipType
import app.subscription.ui.BackgroundEditorHost
import app.velrirel.AnimeResultType
import app.velrirel.AnimeResultUiModel
import app.velrirel.ShareTarget
import app.velrirel.VelriRelViewModel
import app.velrirel.VideoResultFragment
import databinding.AnimeResultBinding
import errors.ErrorMessage
import intrinsics.launchWhileStarted
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lambdas.ViewModelProviderLambda

/**
 * The anime result: the picked photo in the chosen style (ResultSaver.animeStyle), made by the
 * server; an image tab with the history (undo/redo, compare) and a video tab with the video the
 * server makes from it; save, share, and another style, which adds a new image to the history.
 * The picker opens it with ARG_IS_SAMPLE_IMAGE once the photo is in BitmapProcessor.
 */
class AnimeResultActivity : BackgroundEditorHost() {
    @JvmField var binding: AnimeResultBinding? = null

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(this, 2))

    override val viewModel: VelriRelViewModel get() = viewModelLazy.value as VelriRelViewModel

    override val resultImagePath: String? get() = state().current?.uri

    override val serviceName: String get() = "anime"

    /** Another style for this photo: a chosen style generates a new image; with none made yet, backing out closes. */
    private val styleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.loadInitialData()
        } else if (state().images.isEmpty()) {
            finish()
        }
    }

    /** The style screen was opened because the photo came without a style. */
    private var askedForStyle = false

    private fun state(): AnimeResultUiModel = viewModel.state.value as AnimeResultUiModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AnimeResultBinding.bind(layoutInflater.inflate(R.layout.activity_anime_result, null, false))
        this.binding = binding
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnStyle.setOnClickListener { openStyles() }
        binding.btnImage.setOnClickListener { viewModel.setMode(AnimeResultType.IMAGE) }
        binding.btnVideo.setOnClickListener { viewModel.setMode(AnimeResultType.VIDEO) }
        binding.btnSave.setOnClickListener { viewModel.save() }
        binding.btnShare.setOnClickListener { viewModel.share(ShareTarget.ALL) }
        binding.btnRetry.setOnClickListener {
            if (state().mode == AnimeResultType.VIDEO && state().current != null) viewModel.fetchMissingVideo() else viewModel.loadInitialData()
        }
        launchWhileStarted(this) { viewModel.state.collect { updateUi(it as AnimeResultUiModel) } }
        val sample = intent.getBooleanExtra(ARG_IS_SAMPLE_IMAGE, false)
        AnalyticsTracker.getInstance().client.logEvent(null, "ANIME_EDITOR_LAUNCH", bundleOf("is_sample_image" to sample), false)
    }

    /** Shows the state; each one-shot (popups, tooltip, close) is cleared once done. */
    fun updateUi(state: AnimeResultUiModel) {
        val binding = binding ?: return
        val loading = state.error
        binding.blockView.visibility = if (loading != null || state.processing) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (state.processing) View.VISIBLE else View.GONE
        if (loading != null) {
            if (supportFragmentManager.findFragmentByTag(TAG_LOADING) == null) showLoading(getString(loading.stringRes))
        } else {
            hideLoading()
        }
        if (state.pending) {
            onImageSaved(resultSaver.result.path, null, null)
            countSave()
            update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, 4063) }
        }
        if (state.forSave) {
            if (!isPremium) app.prefs.PreferenceStore.setSaveCount(app.prefs.PreferenceStore.getSaveCount() + 1)
            countSave()
            showMessage(getString(R.string.anime_video_saved))
            update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, 4031) }
        }
        if (state.mode == AnimeResultType.IMAGE) {
            showImageResult()
        } else if (supportFragmentManager.findFragmentByTag(TAG_VIDEO) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.media_container, VideoResultFragment(), TAG_VIDEO).commitNow()
        }
        binding.btnImage.isEnabled = state.mode != AnimeResultType.IMAGE
        binding.btnVideo.isEnabled = state.mode == AnimeResultType.IMAGE
        binding.btnSave.isEnabled = state.current != null
        binding.btnShare.isEnabled = state.current != null
        if (state.completed) {
            getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true).apply()
            TooltipPopup.show(binding.anchor, TooltipType.ANIME_REFRESH, Gravity.BOTTOM) {}
            update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, 3839) }
        }
        if (state.close) {
            update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, 3071) }
            if (state.originalPath.isNotEmpty() && !askedForStyle) {
                // A photo but no style yet (the picker was opened by itself): the user chooses one.
                askedForStyle = true
                openStyles()
            } else {
                setResult(RESULT_OK, Intent().putExtra("extra_close", true))
                finish()
            }
        }
        val wait = state.rateLimitSeconds
        if (wait != null) {
            val duration = "${wait / 60}m${wait % 60}s"
            onLoadError(ErrorMessage.API, getString(R.string.anime_rate_limit, duration), null)
            update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, 2047) }
        }
    }

    private fun openStyles() {
        styleLauncher.launch(Intent(this, EffectSelectionActivity::class.java).putExtra("extra_is_photo_selected", true))
    }

    /** The image tab's fragment in the media area, unless it is there. */
    fun showImageResult() {
        if (supportFragmentManager.findFragmentByTag(TAG_IMAGE) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.media_container, AnimeResultFragment(), TAG_IMAGE).commitNow()
        }
    }

    /** Another save of this feature, which the picker counts to stop suggesting sample photos. */
    private fun countSave() {
        val prefs = getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        prefs.edit().putInt("SAVED_ANIME_IMAGE_COUNT", prefs.getInt("SAVED_ANIME_IMAGE_COUNT", 0) + 1).apply()
    }

    @Suppress("UNCHECKED_CAST")
    private fun update(change: (AnimeResultUiModel) -> AnimeResultUiModel) = (viewModel.state as MutableStateFlow<AnimeResultUiModel>).update(change)

    companion object {
        const val ARG_IS_SAMPLE_IMAGE = "ARG_IS_SAMPLE_IMAGE"
        const val TAG_IMAGE = "AnimeImageResultFragment"
        const val TAG_VIDEO = "AnimeVideoResultFragment"
    }
}
