package ixvelio.app.remove.screen.anime.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.subscription.ui.CallbackReference
import app.tools.sheet.ViewTouchListener
import app.velrirel.AnimeResultUiModel
import app.velrirel.VelriRelViewModel
import coil.load
import databinding.AnimeImageResultBinding
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.util.LifecycleBlockRunner
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import app.dialog.FragmentArgsProvider
import app.dialog.ViewModelProviderLambda
import java.io.File

/**
 * The image tab of the anime result: the current styled image (the photo until there is one);
 * holding compare shows the photo; undo and redo move through the images made so far.
 */
class AnimeResultFragment : androidx.fragment.app.z_2(R.layout.fragment_anime_image_result) {
    private var binding: AnimeImageResultBinding? = null

    @JvmField
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(this, FragmentArgsProvider(4, this), 4))

    private val viewModel: VelriRelViewModel get() = viewModelLazy.value as VelriRelViewModel

    /** The file the image view was last given. */
    var shownPath: String? = null
        private set

    fun getBinding(): AnimeImageResultBinding = binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AnimeImageResultBinding.bind(view)
        this.binding = binding
        binding.btnUndo.setOnClickListener { step(-1) }
        binding.btnRedo.setOnClickListener { step(1) }
        binding.btnCompare.setOnTouchListener(ViewTouchListener(this, 1))
        val updateUi = CallbackReference(this, 2)
        viewLifecycleOwner.lifecycleScope.launch { LifecycleBlockRunner(this@AnimeResultFragment) { viewModel.state.collect { updateUi.invoke(it, null) } }.run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun state(): AnimeResultUiModel = viewModel.state.value as AnimeResultUiModel

    /** Makes the image steps away in the history the current one. */
    private fun step(by: Int) {
        val state = state()
        val target = state.images.getOrNull(state.images.indexOf(state.current) + by) ?: return
        // Every flag of the state is kept (mask 62); only the current image changes.
        VelriRelViewModel.updateItem(viewModel, target, null, false, false, false, 62)
    }

    fun showImage(path: String) {
        if (path == shownPath) return
        shownPath = path
        val image = getBinding().image
        if (path.contains(":/")) image.load(path) else image.load(File(path))
    }
}
