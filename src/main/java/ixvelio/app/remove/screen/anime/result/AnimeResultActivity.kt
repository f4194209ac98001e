package ixvelio.app.remove.screen.anime.result

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import analytics.AnalyticsTracker
import app.subscription.ui.BackgroundEditorHost
import app.subscription.ui.CallbackReference
import app.subscription.ui.ViewModelInitializer
import app.velrirel.AnimeResultType
import app.velrirel.AnimeResultUiModel
import app.velrirel.ShareTarget
import app.velrirel.VelriRelViewModel
import databinding.AnimeResultBinding
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.util.LifecycleRepeatRunner
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The anime result: the picked photo in the chosen style (ResultSaver.animeStyle), made by the
 * server; an image tab with the history (undo/redo, compare) and a video tab with the video the
 * server makes from it; save, share, and another style, which adds a new image to the history.
 * The picker opens it with ARG_IS_SAMPLE_IMAGE once the photo is in BitmapProcessor.
 */
class AnimeResultActivity : BackgroundEditorHost() {
    @JvmField var binding: AnimeResultBinding? = null

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 2))

    override val viewModel: VelriRelViewModel get() = viewModelLazy.value as VelriRelViewModel

    override val resultImagePath: String? get() = state().current?.uri

    override val serviceName: String get() = "anime"

    /** Another style for this photo: a chosen style generates a new image. */
    private val styleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) viewModel.loadInitialData()
    }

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
        val updateUi = CallbackReference(this, 3)
        // Each state is shown from the main queue (Dispatchers.Main, not immediate): a change made while the
        // fragment manager runs a transaction (the video tab's start) waits for it, since showLoading commits at once.
        lifecycleScope.launch { LifecycleRepeatRunner(this@AnimeResultActivity) { withContext(Dispatchers.Main) { viewModel.state.collect { updateUi.invoke(it, null) } } }.run() }
        val sample = intent.getBooleanExtra(ARG_IS_SAMPLE_IMAGE, false)
        AnalyticsTracker.getInstance().client.logEvent(null, "ANIME_EDITOR_LAUNCH", bundleOf("is_sample_image" to sample), false)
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

    companion object {
        const val ARG_IS_SAMPLE_IMAGE = "ARG_IS_SAMPLE_IMAGE"
        const val TAG_IMAGE = "AnimeImageResultFragment"
        const val TAG_VIDEO = "AnimeVideoResultFragment"
    }
}
