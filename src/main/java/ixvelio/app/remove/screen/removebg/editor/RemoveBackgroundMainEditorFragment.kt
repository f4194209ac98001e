/*
 * Drives the background-removal editor screen: it binds the layout's views by hand, wires the
 * toolbar, erase/restore tabs, brush-size slider and undo/redo buttons to the editor view, and
 * keeps the screen in step with two view models scoped to the host activity. Data flows from
 * MainEditorViewModel and BackgroundViewModel flows, collected for the view's lifetime, into
 * restoreEditorState, updateBrushPreviewSize, showErrorState and the helper callbacks, which
 * update the views. Undo/redo spans two stores: the brush view's stroke paths and the view model's
 * history lists. The binding exists only between onCreateView and onDestroyView. The brush history
 * is read back from the view model each time the view is created.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker as AnalyticsProvider
import app.removebg.BackgroundViewModel
import background.ReloadBackgroundEvent
import app.subscription.ui.BackgroundEditorHost as BaseActivity
import app.subscription.ui.CallbackReference
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import editor.EditResult
import app.removebg.async.MainEditorViewModel
import extensions.launchOnViewLifecycle
import itembinding.TabItemBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import screenbinding.EditBackgroundBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import state.ErrorState
import state.ErrorStateWithRetry
import state.UiEvent
import app.support.ViewBindingHelper as ViewFinder
import java.util.Stack
import kotlin.math.roundToInt
import app.removebg.BackgroundUiState
import app.removebg.async.BackdropPagerAdapter
import app.removebg.async.EditorStateCollector
import app.removebg.async.EditorToolbarClickListener
import app.removebg.async.LoadImageCoroutine
import app.removebg.async.ReloadImageCoroutine
import app.removebg.async.ResultCodeCollector
import app.removebg.async.observeFifthFlow
import kotlinx.coroutines.flow.collectLatest
import model.ErrorResource

class RemoveBackgroundMainEditorFragment : MainEditorViewHolder() {

    /**
     * Backing field for the binding; null before onCreateView and again after onDestroyView.
     */
    private var _binding: EditBackgroundBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are obtained from the host activity, so they outlive this fragment's view
     * and keep their state when it is recreated.
     */
    val mainViewModel: MainEditorViewModel by activityViewModel()
    val backgroundViewModel: BackgroundViewModel by activityViewModel()

    /**
     * The premium screen, opened by the tier dialog's standard answer (PremiumPopupCallback type 1);
     * back from it, a save that no longer needs an upgrade goes on.
     */
    @JvmField
    val premiumLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        // The activity result code is not checked; the upgrade requirement is read again, and only
        // when it no longer applies is the editor asked for its bitmap, which goes to a
        // BitmapResultCallback.
        if (!app.remove.jobs.AccessGate.requiresUpgrade()) {
            ((this as MainEditorViewHolder).binding?.editorView as RemoveBackgroundEditorView?)?.requestBitmap(app.removebg.async.BitmapResultCallback(this, 3) as (android.graphics.Bitmap?) -> Unit)
        }
    }

    /** requireContext as the tier dialog's callback calls it. */
    fun U() = requireContext()

    companion object {
        /** showErrorState as the error callbacks (CallbackReference kinds 7 and 8) call it. */
        @JvmStatic
        fun applyUiState(fragment: RemoveBackgroundMainEditorFragment, state: ErrorState) = fragment.showErrorState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collected in the fragment's lifecycleScope rather than the view's, so these events are
        // received from onCreate onward, even while no view exists.
        lifecycleScope.launch {
            mainViewModel.events.collect { handleEvent(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_remove_background_main_editor, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.back
        // On success the block returns from onCreateView itself; any return@run leaves it with
        // missingId holding the lookup that failed. For example, with no R.id.slider in the
        // layout, missingId was set to R.id.slider just before, so the error names that view.
        // Bottom_layout, brush_size_title and toolbar are required but not kept.
        run {
            val backButton = ViewFinder.findChildViewById(R.id.back, view) as ImageButton? ?: return@run
            missingId = R.id.blockView
            val blockView = ViewFinder.findChildViewById(R.id.blockView, view) as View? ?: return@run
            missingId = R.id.bottom_layout
            ViewFinder.findChildViewById(R.id.bottom_layout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.brush_size
            val brushSize = ViewFinder.findChildViewById(R.id.brush_size, view) as View? ?: return@run
            missingId = R.id.brush_size_title
            ViewFinder.findChildViewById(R.id.brush_size_title, view) as TextView? ?: return@run
            missingId = R.id.btn_crop
            val cropButton = ViewFinder.findChildViewById(R.id.btn_crop, view) as ImageView? ?: return@run
            missingId = R.id.btn_refresh
            val refreshButton = ViewFinder.findChildViewById(R.id.btn_refresh, view) as ImageView? ?: return@run
            missingId = R.id.btnRetry
            val retryButton = ViewFinder.findChildViewById(R.id.btnRetry, view) as TextView? ?: return@run
            missingId = R.id.edit_background
            val editBackgroundButton =
                ViewFinder.findChildViewById(R.id.edit_background, view) as MaterialButton? ?: return@run
            missingId = R.id.minimap
            val minimap = ViewFinder.findChildViewById(R.id.minimap, view) as MiniMapImageView? ?: return@run
            missingId = R.id.preview
            val previewButton = ViewFinder.findChildViewById(R.id.preview, view) as ImageButton? ?: return@run
            missingId = R.id.redo
            val redoButton = ViewFinder.findChildViewById(R.id.redo, view) as ImageButton? ?: return@run
            missingId = R.id.save
            val saveButton = ViewFinder.findChildViewById(R.id.save, view) as TextView? ?: return@run
            missingId = R.id.slider
            val slider = ViewFinder.findChildViewById(R.id.slider, view) as Slider? ?: return@run
            missingId = R.id.tab_layout
            val tabLayout = ViewFinder.findChildViewById(R.id.tab_layout, view) as TabLayout? ?: return@run
            missingId = R.id.tab_layout_des
            val tabLayoutDescription =
                ViewFinder.findChildViewById(R.id.tab_layout_des, view) as TextView? ?: return@run
            missingId = R.id.toolbar
            ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar? ?: return@run
            missingId = R.id.undo
            val undoButton = ViewFinder.findChildViewById(R.id.undo, view) as ImageButton? ?: return@run
            missingId = R.id.vSnapPad
            val editorView =
                ViewFinder.findChildViewById(R.id.vSnapPad, view) as RemoveBackgroundEditorView? ?: return@run
            // Assumes the inflated root is a ConstraintLayout; any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            _binding = EditBackgroundBinding(
                root,
                backButton, blockView, brushSize, cropButton, refreshButton,
                retryButton, editBackgroundButton, minimap, previewButton, redoButton,
                saveButton, slider, tabLayout, tabLayoutDescription, undoButton,
                editorView
            )
            // holdViews(null) in onDestroyView releases what is handed over here.
            holdViews(_binding!!.forHelpers())
            return root
        }
        // Reached only when one of the lookups above came back null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The brush history outlives the view (a crop or the background editor opens over it).
        val brushView = binding.editorView.binding.brushView
        // Runs before _binding is cleared, because it reads the brush view's current undo and redo
        // path lists and passes them to SwitchLambda.
        app.lambda.SwitchLambda(this, 18).invoke(brushView.undoPaths, brushView.redoPaths)
        holdViews(null)
        _binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            })

        // The button and the system back gesture both go through handleBack; the dispatcher
        // callback is tied to viewLifecycleOwner, so it is removed along with the view.
        binding.backButton.setOnClickListener { handleBack() }

        binding.saveButton.setOnClickListener(EditorToolbarClickListener(this, 4))

        binding.refreshButton.setOnClickListener(EditorToolbarClickListener(this, 5))

        binding.cropButton.setOnClickListener(EditorToolbarClickListener(this, 6))

        // Holding the preview button shows the original image
        binding.previewButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.editorView.showOriginal(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.editorView.showOriginal(false)
            }
            // Returning true consumes every touch, so the button's own click handling never runs.
            true
        }

        binding.undoButton.setOnClickListener {
            // Undo and redo change the stroke stacks, so both buttons are re-evaluated after each
            // one.
            binding.editorView.undo()
            updateUndoRedoEnabled()
        }

        binding.redoButton.setOnClickListener {
            binding.editorView.redo()
            updateUndoRedoEnabled()
        }

        val editorView = binding.editorView
        val savedUndoStack = mainViewModel.savedUndoStack
        val savedRedoStack = mainViewModel.savedRedoStack
        // A null saved stack, as on first opening, becomes an empty one, so both buttons start
        // disabled unless the view model's history has entries.
        editorView.setHistory(savedUndoStack ?: Stack(), savedRedoStack ?: Stack())
        updateUndoRedoEnabled()

        // Tab 0 is erase and tab 1 is restore; the tab position is passed to selectBrushMode, and
        // the mode's ordinal is used to select the tab again, so the brush mode order must match
        // the tab order.
        val erase = binding.tabLayout.getTabAt(0)
        erase?.let { tab ->
            val title = getString(R.string.remove_background_subtitle_erase)
            val textView = TabItemBinding.inflate(LayoutInflater.from(requireContext())).root as TextView
            textView.text = title
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eraser, 0, 0, 0)
            tab.customView = textView
        }
        val restore = binding.tabLayout.getTabAt(1)
        restore?.let { tab ->
            val title = getString(R.string.remove_background_subtitle_restore)
            val textView = TabItemBinding.inflate(LayoutInflater.from(requireContext())).root as TextView
            textView.text = title
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_revert, 0, 0, 0)
            tab.customView = textView
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mainViewModel.selectBrushMode(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener is already attached, so if this tab is not the selected one, select() sends
        // the same mode back to the view model.
        val indexTab = mainViewModel.uiState.value.brushMode.ordinal
        val tab = binding.tabLayout.getTabAt(indexTab)
        tab?.select()
        val sliderOnChangeListener = Slider.OnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // Density is rounded before multiplying: a value of 20.4 at density 2.75 gives 20
                // × 3 = 60 px rather than 56. Only user drags resize the brush; programmatic
                // slider changes are ignored.
                updateBrushPreviewSize(value.roundToInt() * resources.displayMetrics.density.roundToInt())
            }
        }
        binding.slider.let { slider ->
            slider.addOnChangeListener(sliderOnChangeListener)
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    // The size preview is shown only while the slider is being dragged.
                    binding.brushSize.visibility = View.VISIBLE
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    binding.brushSize.visibility = View.GONE
                }
            })
        }
        binding.brushSize.visibility = View.GONE
        // While the editor reports isEnable, the preview stays visible. Undo/redo is refreshed
        // because a stroke changes the brush paths.
        binding.editorView.setOnBrushChangeListener { _, isEnable ->
            binding.brushSize.visibility = if (isEnable) View.VISIBLE else View.GONE
            updateUndoRedoEnabled()
        }

        binding.editorView.setMiniMapView(binding.minimap)

        binding.editBackgroundButton.setOnClickListener {
            EditorToolbarClickListener(this, 0).onClick(it)
        }
        launchOnViewLifecycle {
            // Every ui state emission re-checks undo/redo, since part of the history lives in the
            // view model.
            mainViewModel.uiState.collect { updateUndoRedoEnabled() }
        }
        launchOnViewLifecycle {
            mainViewModel.errorState.collect { CallbackReference(this@RemoveBackgroundMainEditorFragment, 7).invoke(it, null) }
        }
        launchOnViewLifecycle {
            mainViewModel.restoreState.collect { restoreEditorState(it) }
        }
        launchOnViewLifecycle {
            backgroundViewModel.events.collect { handleEvent(it) }
        }
        launchOnViewLifecycle {
            backgroundViewModel.errorState.collect { CallbackReference(this@RemoveBackgroundMainEditorFragment, 8).invoke(it, null) }
        }
        launchOnViewLifecycle {
            mainViewModel.brushSize.collect { updateBrushPreviewSize(it) }
        }
        // The images, brush mode and action button the screen shows (CallbackReference case 9); the
        // background view model's images and messages taken over (EditorStateCollector,
        // ResultCodeCollector); the crop and background screens that the editor's requests open;
        // and what follows an export.
        val self = this
        // A history step from the editor is sent to EditorToolbarClickListener with kind 2 when
        // redo is true and kind 1 otherwise, passing the editor view as the clicked view.
        binding.editorView.onHistoryStep = { redo -> EditorToolbarClickListener(self, if (redo) 2 else 1).onClick(binding.editorView) }
        launchOnViewLifecycle {
            mainViewModel.uiState.collect { CallbackReference(self, 9).invoke(it, null) }
        }
        launchOnViewLifecycle {
            @Suppress("UNCHECKED_CAST")
            backgroundViewModel.uiState.collectLatest(EditorStateCollector(self, null) as suspend (BackgroundUiState) -> Unit)
        }
        launchOnViewLifecycle {
            @Suppress("UNCHECKED_CAST")
            mainViewModel.errorFlow.collectLatest(ResultCodeCollector(this, self, null) as suspend (ErrorResource?) -> Unit)
        }
        launchOnViewLifecycle {
            // Plain collect, so each URL is fully handled before the next one is taken.
            @Suppress("UNCHECKED_CAST")
            mainViewModel.urlFlow.collect(LoadImageCoroutine(self, null) as suspend (String?) -> Unit)
        }
        launchOnViewLifecycle {
            @Suppress("UNCHECKED_CAST")
            mainViewModel.reloadFlow.collect(ReloadImageCoroutine(self, null) as suspend (String?) -> Unit)
        }
        launchOnViewLifecycle { observeFifthFlow() }
    }

    /** Shows a step of the editor's history again (an undo or redo of a crop or a reset). */
    fun applyEditResult(entry: BackdropPagerAdapter) {
        // Wraps the entry's bitmap, path, crop rect and stacks in an EditResult, so it takes the
        // same path as restoreState emissions.
        restoreEditorState(EditResult(entry.resultBitmap, entry.resultPath, entry.cropRect, entry.undoStack, entry.redoStack))
    }

    fun showErrorState(state: ErrorState) {
        // A retryable error shows the host's error dialog and also the block view and retry
        // button, both retrying through the view model. If the host is not a BaseActivity, only
        // the in-screen retry appears. Any other state hides both views.
        if (state is ErrorStateWithRetry) {
            val host = activity as? BaseActivity
            if (host != null) {
                host.showError(state.error, state.details) { mainViewModel.onRetry(state) }
            }
            binding.blockView.visibility = View.VISIBLE
            val retryButton = binding.retryButton
            retryButton.visibility = View.VISIBLE
            retryButton.setOnClickListener { mainViewModel.onRetry(state) }
        } else {
            binding.retryButton.visibility = View.GONE
            binding.blockView.visibility = View.GONE
        }
    }

    /** Runs a retry state's retry again (the retry click of DispatchingClickListener's last kind). */
    fun handleEvent(event: errors.RetryAction?) {
        // A null event is ignored.
        event?.retry()
    }

    fun handleEvent(event: UiEvent) {
        // Only ReloadBackgroundEvent is acted on. The reload runs in the view model's scope, so it
        // is not cancelled when this view goes away.
        if (event is ReloadBackgroundEvent) {
            val viewModel = backgroundViewModel
            viewModel.viewModelScope.launch {
                viewModel.reloadBackgrounds()
            }
        }
    }

    fun handleBack() {
        val state = mainViewModel.uiState.value
        // With nothing saved yet, the user confirms before the activity finishes; otherwise it
        // finishes at once. If nothing is saved and the host is not a BaseActivity, back only logs
        // the event.
        if (state.savedResult == null) {
            val host = activity as? BaseActivity
            if (host != null) {
                val message = getString(R.string.popup_back_body)
                host.showConfirmDialog(
                    message = message,
                    onPositiveClick = { requireActivity().finish() },
                    onNegativeClick = {}
                )
            }
        } else activity?.finish()

        val params = Bundle()
        // Logged on every back press, after the dialog is shown or finish is requested, whichever
        // way the user then answers.
        AnalyticsProvider.get().logEvent("REMOVEBG_RESULT_CLICK_BACK", params)
    }

    fun restoreEditorState(result: EditResult) {
        // The image goes to the background view model, with false as the last argument. The
        // editor's undo/redo stacks are replaced by the result's own.
        backgroundViewModel.setImage(result.image, result.imagePath, result.cropRect, false)
        binding.editorView.setHistory(result.undoStack, result.redoStack)
    }

    /**
     * The preview view becomes a sizeInPx square. The brush radius is converted to image
     * coordinates by the current zoom: 60 px at scale 2 gives radius 60 / 2 / 2 = 15.
     */
    fun updateBrushPreviewSize(sizeInPx: Int) {
        val brushPreview = binding.brushSize
        val layoutParams = brushPreview.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = sizeInPx
        layoutParams.height = sizeInPx
        brushPreview.layoutParams = layoutParams
        val editorView = binding.editorView
        val size = sizeInPx.toFloat()
        editorView.brushSize = size
        val brushView = editorView.binding.brushView
        val scale = editorView.engine.currentScale()
        brushView.brushRadius = size / scale / 2
        brushView.scale = scale
    }

    /**
     * Each button is enabled when either the brush view's stroke paths or the view model's history
     * list has entries, so undo and redo cover strokes as well as larger edit steps.
     */
    fun updateUndoRedoEnabled() {
        binding.undoButton.isEnabled =
            binding.editorView.binding.brushView.undoPaths.isNotEmpty() || mainViewModel.history.undoList.isNotEmpty()
        binding.redoButton.isEnabled =
            binding.editorView.binding.brushView.redoPaths.isNotEmpty() || mainViewModel.history.redoList.isNotEmpty()
    }
}
