package ixvelio.app.remove.screen.editor

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialogFragment
import app.prefs.PreferenceStore
import app.subscription.ui.BackgroundEditorHost
import app.subscription.ui.ViewModelInitializer
import app.tools.sheet.LazyViewHolder
import app.tools.sheet.ToolType
import app.tools.sheet.ViewTouchListener
import app.tools.sheet.ViewPosition
import callbacks.BrushChangeCallback
import callbacks.BrushChangeListener
import databinding.RemoveObjectBinding
import editor.EditorViewModel
import editor.ObserveBitmapJob
import editor.ObserveHasChangesJob
import editor.ObserveRemovedLabelsJob
import editor.ObserveSuggestionStateJob
import editor.ObserveUiStateJob
import editor.RequestParams
import editor.SuggestionState
import errors.ErrorMessage
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AiDetectedObjectsView
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.screen.anime.effects.ViewStubInflateListener
import kotlinx.coroutines.launch
import state.EditorStep
import state.LoadingStep
import viewstub.StubBinder
import xl.RemoveObjectTutorialBinding

/**
 * Remove objects from a photo. The picked image (the intent's data, or a shared EXTRA_STREAM; without
 * one, the image the picker stored) is scanned for objects; the AI tab lists them (people and others)
 * and the brush tab marks areas by hand. Remove erases the chosen objects and strokes; undo, redo and
 * reset step through the results; compare shows the original while held; save puts the image in the
 * gallery. On first use a tutorial teaches the AI tool, then the brush.
 */
class RemoveObjectActivity : BackgroundEditorHost() {
    private val editorViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 3))
    val editorViewModel: EditorViewModel get() = editorViewModelLazy.value as EditorViewModel
    lateinit var binding: RemoveObjectBinding
    lateinit var aiPanel: LazyViewHolder
    lateinit var manualTools: LazyViewHolder
    private var shownObjects: List<DetectObjectModel>? = null
    private var originalSet = false

    /** The first-use tutorial's views once its stub is inflated (ViewStubInflateListener sets them). */
    @JvmField
    var tutorialBinding: RemoveObjectTutorialBinding? = null
    private var statusBarColor = 0
    private var lightStatusBar = false

    override val viewModel get() = editorViewModel
    override val errorEvents get() = editorViewModel.eventFlow
    override val serviceName: String get() = FEATURE
    override val resultImagePath: String? get() = editorViewModel.savedImage?.toString()

    /** The AI tab's panel (inflated from its stub on first use). */
    val aiObjectsView: AiDetectedObjectsView get() = (aiPanel as Lazy<*>).value as AiDetectedObjectsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        aiPanel = LazyViewHolder(binding.stubAiObjects, StubBinder { view -> (view as AiDetectedObjectsView).also(::bindObjectsPanel) }, ViewPosition.BOTTOM)
        manualTools = LazyViewHolder(binding.stubManualTools, StubBinder { view -> (view as ManualToolsView).also(::bindManualTools) }, ViewPosition.BOTTOM)

        val pad = binding.snapPad
        pad.miniMap = binding.miniMap
        pad.onBrushChange = { AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_BRUSH_STROKE", sessionBundle(), false) }
        pad.toggleMaskSelect = { maskId, selected -> editorViewModel.selectObjects(listOf(maskId), selected) }
        binding.bottomTools.setOnToolSelectedListener { tool -> showTool(tool) }
        showTool(binding.bottomTools.selectedTool)

        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnUndo.setOnClickListener { editorViewModel.undo() }
        binding.btnRedo.setOnClickListener { editorViewModel.redo() }
        binding.btnReset.setOnClickListener { editorViewModel.reset() }
        binding.btnSave.setOnClickListener { save() }
        binding.btnErase.setOnClickListener { erase() }
        binding.compareButton.setOnTouchListener(ViewTouchListener(this, 2))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leave()
        })

        lifecycleScope.launch(block = ObserveUiStateJob(this))
        lifecycleScope.launch(block = ObserveBitmapJob(this))
        lifecycleScope.launch(block = ObserveRemovedLabelsJob(this))
        lifecycleScope.launch(block = ObserveHasChangesJob(this))
        lifecycleScope.launch(block = ObserveSuggestionStateJob(this))
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_LAUNCH", Bundle(), false)
            editorViewModel.start(intent.data ?: intent.getParcelableExtra(Intent.EXTRA_STREAM))
        }
        startTutorial()
    }

    /**
     * While a step of the tutorial is left, inflates it over the dimmed screen: its listener shows the
     * auto-AI step, or the brush step once that one is done. The brush callback chooses the brush tool.
     */
    private fun startTutorial() {
        val prefs = PreferenceStore.defaultPrefs()
        if (prefs.getBoolean(SHOWN_AI_TUTORIAL, false) && prefs.getBoolean(SHOWN_BRUSH_TUTORIAL, false)) return
        statusBarColor = window.statusBarColor
        lightStatusBar = WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars
        val brushCallback = BrushChangeCallback { binding.bottomTools.selectTool(ToolType.MANUAL) }
        binding.stubTutorial.setOnInflateListener(ViewStubInflateListener(this, brushCallback, 1))
        binding.stubTutorial.inflate()
    }

    fun showAutoAiTutorial() = showTutorialStep(true)

    fun showBrushTutorial() = showTutorialStep(false)

    private fun showTutorialStep(autoAi: Boolean) {
        val tutorial = tutorialBinding ?: return
        tutorial.groupTutorialAutoAI.visibility = if (autoAi) View.VISIBLE else View.GONE
        tutorial.groupTutorialBrush.visibility = if (autoAi) View.GONE else View.VISIBLE
        tutorial.tvGuideline.setText(if (autoAi) R.string.editor_tutorial_auto_ai else R.string.editor_tutorial_brush)
    }

    /** The tutorial is done: the overlay hides and the status bar is as it was. */
    fun hideTutorial() {
        tutorialBinding?.root?.visibility = View.GONE
        window.statusBarColor = statusBarColor
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    private fun bindObjectsPanel(panel: AiDetectedObjectsView) {
        panel.setLoadingVisibility(true)
        panel.onObjectSelect = BrushChangeListener { maskId, selected -> editorViewModel.selectObjects(listOf(maskId as String), selected as Boolean) }
        panel.onSelectAll = BrushChangeListener { maskIds, selected ->
            @Suppress("UNCHECKED_CAST")
            editorViewModel.selectObjects(maskIds as Collection<String>, selected as Boolean)
        }
        panel.onPeopleSelect = BrushChangeCallback { AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_CLICK_SEGMENT_PEOPLE", sessionBundle(), false) }
        panel.onOtherSelect = BrushChangeCallback { AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_CLICK_SEGMENT_OTHERS", sessionBundle(), false) }
    }

    private fun bindManualTools(tools: ManualToolsView) {
        binding.snapPad.brushSize = tools.brushSize
        tools.onBrushSizeChanged = { changing, size ->
            binding.snapPad.brushSize = size as Int
            binding.snapPad.showBrushPreview = changing as Boolean
        }
        tools.onToolChanged = { eraser: Boolean -> binding.snapPad.isEraser = eraser }
    }

    /** The AI tab shows the object list (taps on the image choose objects); the manual tab the brush. */
    private fun showTool(tool: ToolType) {
        val auto = tool == ToolType.AUTO
        show(aiPanel, auto)
        show(manualTools, !auto)
        binding.snapPad.brushEnabled = !auto
    }

    /**
     * A panel hidden by its slide is GONE, and a GONE view is never laid out again, so the holder's
     * wait for the next layout would never end: it is made INVISIBLE (still out of sight) first.
     */
    private fun show(panel: LazyViewHolder, shown: Boolean) {
        panel.inflatedView?.let { if (shown && it.visibility == View.GONE) it.visibility = View.INVISIBLE }
        panel.setShown(shown)
    }

    /** Removes the chosen objects and the brushed strokes; with neither, the editor refuses and says so. */
    private fun erase() {
        val maskIds = editorViewModel.suggestionState.value.selectedMaskIds
        if (!editorViewModel.erase(maskIds, binding.snapPad.brushMask())) {
            showMessage(getString(R.string.editor_nothing_to_remove))
            return
        }
        AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_CLICK_REMOVE", sessionBundle(), false)
    }

    /** Save: a free user's standard save first passes the ad gate, then the image goes to the gallery. */
    private fun save() {
        AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_CLICK_SAVE", sessionBundle(), false)
        lifecycleScope.launch {
            if (passSaveGate(false)) editorViewModel.save(RequestParams(isPremium))
        }
    }

    /** Back: unsaved changes are confirmed first. */
    private fun leave() {
        if (editorViewModel.hasChanges.value && !editorViewModel.isSaved) {
            showDialog(getString(R.string.editor_discard_title), getString(R.string.editor_discard_message), getString(R.string.editor_discard), onPositive = { finish() })
        } else {
            finish()
        }
    }

    fun onUiStep(step: Any?) {
        when (step) {
            is LoadingStep -> showLoadingMessages(step.messages)
            EditorStep.OBJECTS_DETECTED -> {
                hideLoading()
                binding.bottomTools.selectTool(ToolType.AUTO)
            }
            EditorStep.ERASED -> {
                hideLoading()
                binding.snapPad.clearStrokes()
            }
            EditorStep.SAVED -> {
                hideLoading()
                editorViewModel.savedImage?.let { onResultSaved(it.toString(), editorViewModel.currentSessionId(), editorViewModel.history.lastObject()?.resultId) }
            }
            EditorStep.ERROR -> {
                hideLoading()
                onLoadError(ErrorMessage.API, getString(R.string.editor_error_image), null)
            }
            is EditorStep -> hideLoading()
        }
        updateActions()
    }

    fun onBitmap(bitmap: Bitmap?) {
        bitmap ?: return
        if (!originalSet) {
            binding.snapPad.setOriginal(bitmap)
            originalSet = true
        }
        binding.snapPad.setImage(bitmap)
        updateActions()
    }

    fun onRemovedLabels(removed: Set<String?>) {
        val labels = removed.filterNotNull()
        binding.tvRemovedLabels.text = getString(R.string.editor_removed_labels, labels.joinToString(", "))
        binding.tvRemovedLabels.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
    }

    fun onHasChanges(hasChanges: Boolean) {
        enable(binding.btnReset, hasChanges)
    }

    /** The panel lists the scan's objects once it ran; the choice is marked in the list and on the image. */
    fun onSuggestionState(state: SuggestionState) {
        if (!editorViewModel.hasScanned) return
        val panel = aiObjectsView
        if (state.objects !== shownObjects) {
            shownObjects = state.objects
            panel.setObjects(state.objects)
        }
        val all = state.objects.mapNotNull { it.maskId }.toSet()
        panel.setSelectedByMaskIds(all - state.selectedMaskIds, false)
        panel.setSelectedByMaskIds(state.selectedMaskIds, true)
        binding.snapPad.showObjects(state.objects, state.selectedMaskIds)
    }

    private fun updateActions() {
        enable(binding.btnUndo, editorViewModel.history.canUndo())
        enable(binding.btnRedo, editorViewModel.history.canRedo())
    }

    private fun enable(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    /** The loading dialog, going through the step's messages (a plain saving message when it has none). */
    private fun showLoadingMessages(messages: List<Int>) {
        hideLoading()
        if (supportFragmentManager.isStateSaved) return
        val titles = ArrayList(messages.map(::getString).ifEmpty { listOf(getString(R.string.popup_saving_image)) })
        val dialog = LoadingDialogFragment()
        dialog.arguments = bundleOf("dialog_title" to titles)
        dialog.showNow(supportFragmentManager, TAG_LOADING)
    }

    private fun sessionBundle() = bundleOf("session_id" to editorViewModel.currentSessionId())

    /** The server's session for the image ("" before the first scan), as the compare listener logs it. */
    val sessionId: String get() = editorViewModel.currentSessionId()

    companion object {
        const val FEATURE = "remove_object"

        /** The tutorial's flags: its auto-AI step and its brush step are done. */
        const val SHOWN_AI_TUTORIAL = "SHOWN_AI_TUTORIAL"
        const val SHOWN_BRUSH_TUTORIAL = "show_brush"

        /** Opens the editor on a picked image (a content or file uri). */
        @JvmStatic
        fun newIntent(context: Context, image: Uri?): Intent = Intent(context, RemoveObjectActivity::class.java).setData(image)
    }
}
