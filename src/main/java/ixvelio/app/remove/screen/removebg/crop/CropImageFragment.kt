/*
 * Hosts the crop step. The original and mask paths from the arguments start a CropViewModel, and
 * the CropView, the ratio list and the back and done buttons are wired to it. While the view is at
 * least started, three collectors are given the fragment. renderUiState and onRatioChanged carry
 * state into the views. submitForegroundMask hands the view model's result to the activity-wide
 * BackgroundViewModel and goes back. View references are dropped with the view, so a recreated
 * view starts drawing from scratch.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.FragmentArgsProvider
import app.dialog.ViewModelProviderLambda
import app.removebg.BackgroundViewModel
import app.subscription.ui.CallbackReference
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Crops the image being cut out to a ratio (free, the original's, or W:H): the original and the
 * cut-out's mask are cut together, and the editor goes on with them as one step of its history.
 * Arguments: originalPath and maskPath.
 */
class CropImageFragment : Fragment() {
    /**
     * Built lazily without locking on first access, which here is onCreate on the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(this, FragmentArgsProvider(9, this), 8))
    val viewModel: CropViewModel get() = viewModelLazy.value as CropViewModel
    /**
     * Scoped to the activity, so this fragment and the editor it returns to share one instance.
     */
    private val backgroundViewModel: BackgroundViewModel by activityViewModel()
    private val ratioController = RatioEpoxyController()
    /**
     * Set only between onViewCreated and onDestroyView; every use goes through ?. so state that
     * arrives without a view does nothing.
     */
    private var cropView: CropView? = null
    private var busyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Both arguments are required; a missing one throws NullPointerException when the fragment
        // is created.
        viewModel.start(args.getString("originalPath")!!, args.getString("maskPath")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_crop_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cropView = view.findViewById(R.id.crop_view)
        busyView = view.findViewById(R.id.blockView)
        // Pops back to the screen below, or finishes the activity when the back stack is empty.
        view.findViewById<View>(R.id.back).setOnClickListener { RemoveBackgroundActivity.findNavController(this).navigateUp() }
        // Sends the crop in bitmap pixels; before any image is set, cropRect gives an empty Rect.
        view.findViewById<View>(R.id.done).setOnClickListener { cropView?.let { viewModel.crop(it.cropRect()) } }
        view.findViewById<EpoxyRecyclerView>(R.id.rv_ratio).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setController(ratioController)
        }
        // Only reports the choice; the CropView takes the new ratio through onRatioChanged.
        ratioController.onSelect = { viewModel.selectRatio(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled on stop and launched again on start; each runs in its
            // own child coroutine so none waits on another.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { CropUiStateCollector(this@CropImageFragment).run() }
                launch { CropRatioCollector(this@CropImageFragment).run(this) }
                launch { CropMaskCollector(this@CropImageFragment).run() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cropView = null
        busyView = null
        // Cleared so the next view's first render calls setImage even when the bitmap instance has
        // not changed.
        shownOriginal = null
    }

    private var shownOriginal: Any? = null

    fun renderUiState(state: CropUiState) {
        // Compared by identity because setImage rebuilds the cut-out and resets the crop to the
        // whole image; without this check, every emission (a busy toggle, say) would throw away
        // the user's rectangle.
        if (state.original !== shownOriginal) {
            shownOriginal = state.original
            cropView?.setImage(state.original, state.mask)
        }
        ratioController.setData(state.ratios, state.ratio)
        busyView?.visibility = if (state.busy) View.VISIBLE else View.GONE
        state.error?.let { CallbackReference(this, 4).invoke(it, null) }
    }

    fun onRatioChanged(scope: CoroutineScope, ratio: Ratio) {
        // CropView resets the crop to the whole shown image and shrinks it to the new ratio about
        // its centre.
        cropView?.setRatio(ratio)
    }

    /** The cropped mask and its crop of the original go to the editor, as one step; back to it. */
    fun submitForegroundMask() {
        // Read directly at call time rather than through a collector.
        val state = viewModel.stateFlow.value
        backgroundViewModel.setImage(state.bitmapB, state.maskPath, state.cropRect, true)
        RemoveBackgroundActivity.findNavController(this).navigateUp()
    }
}
