/*
 * Runs an image upscale screen. It builds its view binding by hand, wires the preset, result,
 * save, retry and back controls to EnhanceViewModel, and sends UI signals into handleEvent, which
 * acts on each by its runtime type. Signals come from viewModel.events through FlowObserver, from
 * the faceList flow, and from the collector classes started in onCreate. refreshPresets runs again
 * whenever the premium screen returns, and it resets the result buttons to the first result. The
 * handlers read binding with !!, so they depend on onCreate having assigned it.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.subscription.ui.BackgroundEditorHost
import enhance.EnhanceHost
import app.process.EnhanceViewModel
import enhance.ShowTutorial
import extensions.setStatusBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.ErrorType
import model.UiEvent
import slider.ModelSelectionListener
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.util.FlowObserver
import app.dialog.TierSelectionListener
import views.EnhanceOptionsBinding
import views.RemoveObjectBinding
import app.process.CollectOnStartedCoroutine
import app.process.EnhanceFlagCollector
import app.process.FaceListState
import app.process.FaceTarget
import app.process.LoadingStateCollector
import app.process.ProcessingStateCollector
import app.process.RewardedAdCheckCoroutine
import enhance.ShowModelsTutorial
import ixvelio.app.remove.network.model.AdditionFaceResponse
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EnhanceImageActivity : BackgroundEditorHost(), EnhanceHost,
    ModelSelectionListener, TierSelectionListener {

    /**
     * Null until onCreate assigns it. Every later use goes through !!, so calling a handler before
     * onCreate throws.
     */
    private var binding: RemoveObjectBinding? = null
    /**
     * Stays null until the first ShowModelsTutorial event inflates the tutorial stub.
     */
    private var optionsBinding: EnhanceOptionsBinding? = null
    /**
     * Assigned in onCreate before rvFace is wired. The face branches of handleEvent throw
     * UninitializedPropertyAccessException if they run earlier.
     */
    private lateinit var faceController: FacesController
    /**
     * Holds the three result views in order, so list index n matches selectResult(n). It is empty
     * until onCreate, so an earlier refreshPresets changes no view but still selects result 0.
     */
    private var resultViews = listOf<TextView>()
    override val viewModel: EnhanceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<EnhanceViewModel>()
    }

    /**
     * Hands the view model's eventFlow to the host as its error stream.
     */
    override val errorEvents get() = viewModel.eventFlow

    /** The shown model result (or face merge), which Save writes to the gallery. */
    override val resultImagePath: String? get() = viewModel.resultPath.value

    /**
     * A fixed tag handed to the host.
     */
    override val serviceName: String get() = "enhance_image"

    /**
     * Declared as a field initializer so that registration happens before the activity starts, as
     * registerForActivityResult requires. The callback ignores the result code, so presets are
     * refreshed even if the user backs out of the plan screen.
     */
    private val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshPresets()
        }

    override fun handleEvent(event: UiEvent?) {
        when (event) {
            is ShowTutorial -> {
                // Launched in viewModelScope rather than lifecycleScope, so the upscale is not
                // cancelled with the activity's lifecycle.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.enhance(event.payload, false)
                }
                // A free user watches the generation's rewarded video while the upscale runs.
                if (!isPremium) lifecycleScope.launch { RewardedAdCheckCoroutine(this@EnhanceImageActivity).run() }
            }
            // The model choice: when the first results are in (first visit) or the slider is tapped.
            ShowModelsTutorial -> {
                // A ViewStub can be inflated only once, and a second inflate throws. The existing
                // binding is reused on later visits.
                optionsBinding = optionsBinding ?: EnhanceOptionsBinding.bind(binding!!.stubTutorial.inflate())
                optionsBinding!!.root.visibility = View.VISIBLE
                showTutorial()
            }
            // The upscale is running (EnhanceFlagCollector), and its loading message.
            is Boolean -> if (event) {
                // Hides a retry button left over from an earlier failure and clears its error
                // before showing the spinner.
                binding!!.btnRetry.visibility = View.GONE
                clearError()
                showLoading()
            } else {
                hideLoading()
            }
            is Int -> if (viewModel.isProcessing.value) showLoading(getString(event))
            // The result to show (LoadingStateCollector).
            is String -> binding!!.vSnapPad.setAfterImage(event, true)
            // The faces found, the one tapped in the row, and the one picked (ProcessingStateCollector).
            is FaceListState -> {
                faceController.setData(event)
                // With an empty face list, the row is hidden rather than left empty.
                binding!!.rvFace.visibility = if (event.faces.isEmpty()) View.GONE else View.VISIBLE
            }
            is FaceTarget -> viewModel.setState(event)
            is AdditionFaceResponse -> faceController.selectedFaceId = event.faceId
            // A null event clears the highlighted face.
            null -> faceController.selectedFaceId = null
        }
    }

    /**
     * Shows either the unlock banner or the pro badge, never both. It then re-enables every result
     * view and disables the first. For example, if result 3 was picked before the premium screen,
     * tvResult1 ends disabled and result 0 is selected.
     */
    override fun refreshPresets() {
        super.refreshPresets()
        binding?.vUnlockPro?.visibility = if (isPremium) View.GONE else View.VISIBLE
        binding?.ivProBadge?.visibility = if (isPremium) View.VISIBLE else View.GONE
        for (view in resultViews) {
            view.isEnabled = true
        }

        resultViews.firstOrNull()?.isEnabled = false
        viewModel.viewModelScope.launch {
            viewModel.selectResult(0)
        }
    }

    override fun onLoadError(errorType: ErrorType, message: String?, block: (() -> Unit)?) {
        super.onLoadError(errorType, message, block)
        // Only NETWORK and API errors reveal the retry button. Other types leave it as it was.
        if (errorType == ErrorType.NETWORK || errorType == ErrorType.API) {
            binding!!.btnRetry.visibility = View.VISIBLE
        }
    }

    override fun onProSelected() {
        // The extras tag where the plan screen was opened from. premiumLauncher's callback runs
        // refreshPresets on return.
        premiumLauncher.launch(Intent(this, PremiumPlanActivity::class.java).apply {
            putExtra("source", "select_enhance_download_popup")
            putExtra("enable_popup", false)
        })
    }

    override fun onStandardSelected() {
        // Suspends until the activity is at least STARTED before saving with the false argument.
        lifecycleScope.launchWhenStarted {
            saveImage(false)
        }
    }

    /**
     * Hides the overlay and sets the status bar back to transparent.
     */
    fun hideTutorial() {
        optionsBinding?.root?.visibility = View.GONE
        setStatusBarColor(android.R.color.transparent, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presets are read again each time the screen starts (the host leaves this screen's to it).
        lifecycleScope.launch { CollectOnStartedCoroutine(this@EnhanceImageActivity).run() }
        // Inflated with no parent. setContentView attaches it below.
        val view = layoutInflater.inflate(R.layout.activity_enhance_image, null, false)
        // Looks up every required view; id holds the first one that is missing.
        var id = R.id.blockView
        // Each lookup leaves the run block with null as soon as a view is missing, and the elvis
        // operator then throws. For example, if tvResult2 is absent, id is still R.id.tvResult2
        // and the message carries that resource name.
        val inflatedBinding = run bind@{
            val blockView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.btnRetry
            val btnRetry = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            id = R.id.imgBack
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.ivProBadge
            val ivProBadge = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.layoutPreset
            val layoutPreset = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.layoutResultModels
            val layoutResultModels = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.rvFace
            val rvFace = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, id) ?: return@bind null
            id = R.id.sliderModelAnchor
            val sliderModelAnchor = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            id = R.id.stubTutorial
            val stubTutorial = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@bind null
            id = R.id.tvPreset2X
            val tvPreset2X = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvPreset4X
            val tvPreset4X = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvResult1
            val tvResult1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvResult2
            val tvResult2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvResult3
            val tvResult3 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvSave
            val tvSave = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvUnlockPro
            val tvUnlockPro = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.tvUpscaleLabel
            val tvUpscaleLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind null
            id = R.id.vHeader
            val vHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = R.id.vResults
            val vResults = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = R.id.vSnapPad
            val vSnapPad = ViewBindings.findChildViewById<BeforeAfterImageSlider>(view, id) ?: return@bind null
            id = R.id.vUnlockPro
            val vUnlockPro = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            RemoveObjectBinding(
                root, blockView, btnRetry, divider, imgBack, ivProBadge, layoutPreset,
                layoutResultModels, rvFace, sliderModelAnchor, stubTutorial, tvPreset2X,
                tvPreset4X, tvResult1, tvResult2, tvResult3, tvSave, tvUnlockPro,
                tvUpscaleLabel, vHeader, vResults, vSnapPad, vUnlockPro,
            )
        } ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        binding = inflatedBinding
        setContentView(inflatedBinding.root)

        // The controller's listener is this activity.
        faceController = FacesController(this)
        faceController.setListener(this)
        binding!!.rvFace.run {
            // Lays the faces out in one horizontal row.
            this.layoutManager = LinearLayoutManager(this@EnhanceImageActivity, RecyclerView.HORIZONTAL, false)
            this.setController(faceController)
        }

        binding!!.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding!!.tvUnlockPro.setOnClickListener {
            onProSelected()
        }
        binding!!.tvPreset2X.setOnClickListener {
            viewModel.selectPreset(2)
        }
        binding!!.tvPreset4X.setOnClickListener {
            viewModel.selectPreset(4)
        }
        // Labels are numbered from index + 1, so tvResult1 reads as option 1 and selects index 0.
        resultViews = listOf(binding!!.tvResult1, binding!!.tvResult2, binding!!.tvResult3)
        resultViews.forEachIndexed { index, view ->
            view.text = getString(R.string.editor_enhance_option_title, index + 1)
            // The picked result's view is the one disabled, as refreshPresets leaves the first.
            view.setOnClickListener {
                // Only the tapped view ends disabled. Tapping tvResult3 enables the first two,
                // disables the third and selects index 2.
                resultViews.forEach { it.isEnabled = it != view }
                viewModel.selectResult(index)
            }
        }
        binding!!.tvSave.setOnClickListener {
            handleSaveSelection()
        }

        binding!!.btnRetry.setOnClickListener {
            viewModel.retry()
        }
        binding!!.vSnapPad.setListener(this)

        // Passes each event from viewModel.events to handleEvent. The trailing lambda is empty.
        FlowObserver(this, viewModel.events.onEach { handleEvent(it) }) { }
        lifecycleScope.launch {
            // Loads the image carried by the Intent that started this screen.
            viewModel.loadImage(intent)
        }
        // Each collector runs in its own coroutine in lifecycleScope and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { EnhanceFlagCollector(this@EnhanceImageActivity).collect() }
        lifecycleScope.launch { LoadingStateCollector(this@EnhanceImageActivity).collect() }
        lifecycleScope.launch { ProcessingStateCollector(this@EnhanceImageActivity).collect() }
        lifecycleScope.launch { viewModel.faceList.collect { handleEvent(it) } }
        // Null values are skipped, so a missing result never clears the before image.
        lifecycleScope.launch { viewModel.resultImage.filterNotNull().collect { binding!!.vSnapPad.setBeforeImage(it) } }
        lifecycleScope.launch {
            // Values 2 and 4 each select one button. Any other value leaves both unselected.
            viewModel.preset.collect {
                binding!!.tvPreset2X.isSelected = it == 2
                binding!!.tvPreset4X.isSelected = it == 4
            }
        }

        Firebase.analytics.logEvent("EDITOR_ENHANCE_LAUNCH", Bundle())
        // Reads the stored open count, defaulting to 0, and adds one. A first launch stores 1.
        val newCount = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getInt("OPEN_ENHANCE_IMAGE_COUNT", 0) + 1
        // apply() writes asynchronously and does not block onCreate.
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putInt("OPEN_ENHANCE_IMAGE_COUNT", newCount).apply()

        // Waits until the activity is at least STARTED before loading models.
        lifecycleScope.launchWhenStarted {
            viewModel.loadModels()
        }
    }

    override fun onBackPressed() {
        Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_BACK", Bundle())
        // While the view model is busy, leaving needs confirmation. One callback finishes the
        // activity and the other does nothing.
        if (viewModel.isBusy) {
            val message = getString(R.string.popup_back_body)
            showDialog(null, message, null, { finish() }, {})
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Records in preferences that the model tutorial has been shown, then fills the overlay.
     * Option n selects result index n - 1 and closes the overlay.
     */
    fun showTutorial() {
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).apply()

        Firebase.analytics.logEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH", Bundle())
        this@EnhanceImageActivity.optionsBinding?.option1?.text = getString(R.string.editor_enhance_option_title, 1)
        this@EnhanceImageActivity.optionsBinding?.option2?.text = getString(R.string.editor_enhance_option_title, 2)
        this@EnhanceImageActivity.optionsBinding?.option3?.text = getString(R.string.editor_enhance_option_title, 3)
        optionsBinding?.option1?.setOnClickListener {
            viewModel.selectResult(0)
            hideTutorial()
        }
        optionsBinding?.option2?.setOnClickListener {
            viewModel.selectResult(1)
            hideTutorial()
        }
        optionsBinding?.option3?.setOnClickListener {
            viewModel.selectResult(2)
            hideTutorial()
        }
        optionsBinding?.tutorialGroup?.visibility = View.VISIBLE
        // Shows the tutorial group and hides the preset group within the same overlay.
        optionsBinding?.presetGroup?.visibility = View.GONE
        // Anchors the finish button to line2 at start and top, with a start margin and a
        // horizontal bias of 0. Reassigning layoutParams makes the new constraints take effect.
        optionsBinding?.finishButton?.let { button ->
            val params = button.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = R.id.line2
            params.topToTop = R.id.line2
            params.marginStart = resources.getDimensionPixelSize(R.dimen.margin_2)
            params.horizontalBias = 0f
            button.layoutParams = params
        }
        optionsBinding?.tutorialTitle?.setText(R.string.tutorial_enhance_button_select_model)
        optionsBinding?.finishButton?.setText(R.string.common_finish)
        optionsBinding?.finishButton?.setOnClickListener {
            hideTutorial()
        }
        // A tap anywhere on the overlay that no child consumes also closes it.
        optionsBinding?.root?.setOnClickListener {
            hideTutorial()
        }
    }
}
