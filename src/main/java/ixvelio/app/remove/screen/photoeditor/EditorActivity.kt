/*
 * Runs the photo editor screen: it loads an image from the intent (or a default path), seeds the
 * view model's history with a first entry, and wires the toolbar, undo, redo, compare, the bottom
 * tool bar and the crop, filter, adjust, sticker and text menus to this activity. Finished user
 * changes, such as a completed adjustment or a placed layer, are pushed as EditorState entries
 * into the view model's history. showEditorState rebuilds the screen from one history entry, and
 * refreshToolbarButtons derives undo, redo and revert from the history stacks. Filter rendering
 * runs in one cancellable loadJob. Export checks for a pending change, renders the view and saves
 * the bitmap to storage.
 */
package ixvelio.app.remove.screen.photoeditor

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.subscription.ui.BackgroundEditorHost
import app.subscription.ui.ViewModelInitializer
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.m3_2
import common.BindingInitializer
import databinding.ActivityEditorBinding
import app.editor.ApplyFilterTask
import editor.ConfirmActionTask
import app.editor.DefaultFilters
import app.editor.EditorClickListener
import editor.EditorFlowObserver
import app.editor.EditorUiState
import app.editor.EditorViewModel
import editor.ExportTask
import app.editor.ResetConfirmAction
import filtering.FilterType
import gpu.BrightnessFilter
import gpu.ContrastFilter
import gpu.ImageFilter
import gpu.ImageFilterGroup
import gpu.SaturationFilter
import gpu.SharpenFilter
import gpu.VignetteFilter
import gpu.WhiteBalanceFilter
import graphics.GraphicListener
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.tools.sheet.SliderCallback
import app.tools.sheet.SliderListener
import app.tools.sheet.ViewTouchListener
import logging.LoggerProvider
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener
import ixvelio.app.remove.screen.photoeditor.crop.AspectRatioOption
import ixvelio.app.remove.screen.photoeditor.crop.CropListener
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.FlipVerticalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropOption
import ixvelio.app.remove.screen.photoeditor.crop.LandscapeCropOption
import ixvelio.app.remove.screen.photoeditor.crop.OriginalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.PortraitCropOption
import ixvelio.app.remove.screen.photoeditor.crop.RotateCropOption
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterListener
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.filter.FilterTabMenu
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem
import ixvelio.app.remove.screen.photoeditor.navigation.ToolListener
import ixvelio.app.remove.screen.photoeditor.stickers.StickerListener
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import text.TextListener
import app.dialog.TierSelectionListener
import tools.hasAdjustments
import tools.isEditingTool
import tools.isGraphicTool

open class EditorActivity : BackgroundEditorHost(), AdjustListener, FilterListener,
    CropListener, StickerListener, TextListener, GraphicListener, TierSelectionListener,
    ToolListener {
    /**
     * The three lazies use LazyThreadSafetyMode.NONE, so they do no locking and must be read from
     * one thread only. Here they are read from activity callbacks and lifecycleScope coroutines.
     * The viewModel, filter view model and binding accessors read through them, so the first read
     * creates the object.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 6))
    @JvmField val filterViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 7))
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this, 1))
    /**
     * This is a field initializer because registerForActivityResult has to run before the activity
     * reaches STARTED. onProSelected launches through it, and the result is delivered to
     * PremiumResultCallback.
     */
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PremiumResultCallback(this, 2)
        )


    lateinit var editorState: EditorState
    /**
     * This holds the coroutine applying the latest filter. applyFilter cancels it before starting
     * the next one, and onDestroy cancels it too, so a new filter pick cancels the job of the
     * previous pick.
     */
    var loadJob: Job? = null


    /**
     * The lazy's value is cast on every read, so a view model of another type would throw
     * ClassCastException here.
     */
    override val viewModel: EditorViewModel get() = viewModelLazy.value as EditorViewModel

    /**
     * Opens the premium plan screen with the source and enable_popup extras. Its outcome comes
     * back through premiumLauncher.
     */
    override fun onProSelected() {
        val intent = Intent(this, PremiumPlanActivity::class.java)
        intent.putExtra(
            "source",
            "select_editor_popup"
        )
        intent.putExtra(
            "enable_popup",
            false
        )
        premiumLauncher.launch(intent)
    }

    override fun onStandardSelected() {
        // Builds ResetConfirmAction kind 1 and passes it, together with this activity, to
        // ConfirmActionTask via lifecycleScope.
        val action = ResetConfirmAction(this, 1)
        lifecycleScope.g(ConfirmActionTask(action, this, null))
    }

    val binding: ActivityEditorBinding
        get() = bindingLazy.value as ActivityEditorBinding

    val photoEditorView: SnapPhotoEditorView
        get() = binding.snapPhotoEditorView

    val editorToolMenu: EditorToolMenuView
        get() = binding.editorToolMenu

    /**
     * Called from showEditorState when a history entry restores a filter. The filter is applied
     * through the cancellable job, and the slider is shown only when the item has an adjuster and
     * is adjustable. The slider value is still set whenever an adjuster exists, so an item that
     * has an adjuster but is not adjustable keeps its intensity while the slider stays hidden.
     */
    fun onFilterSelected(item: FilterItem) {
        applyFilter(item.filter)
        val adjuster = item.adjuster
        setSliderVisible(
            adjuster != null && item.isAdjustable
        )
        if (adjuster != null) {
            binding.sliderFilter.setValue(item.intensity)
        }
    }

    /**
     * Builds one ImageFilterGroup from the adjust items in list order, skipping items whose
     * adjuster or filter is null. The group holds every item that has a filter, not only the
     * changed ones. When hasAdjustments reports nothing, the view's filter is cleared instead.
     */
    fun applyAdjustments(items: List<AdjustItem>) {
        if (hasAdjustments(items)) {
            val editorView = photoEditorView
            val filterList = ArrayList<ImageFilter>()
            for (item in items) {
                val filter = item.adjuster?.filter
                if (filter != null) {
                    filterList.add(filter)
                }
            }
            editorView.setFilter(ImageFilterGroup(filterList))
        } else {
            photoEditorView.setFilter(null)
        }
    }

    /**
     * Returns the screen to an unedited look. It clears the view filter, removes every view from
     * the graphic container where stickers and text are added, resets the adjust menu, deselects
     * the filter, puts each filter in allFilters back to its default intensity and resets the
     * crop. History is left untouched here.
     */
    fun resetFilters() {
        val editorView = photoEditorView
        editorView.setFilter(null)
        editorView.photoEditor.graphicContainer.removeAllViews()
        val menuBinding = binding.editorToolMenu.binding
        menuBinding.menuAdjust.resetAdjusts()
        val menuFilter = menuBinding.menuFilter
        menuFilter.selectFilter(null)
        for (item in menuFilter.allFilters) {
            item.updateIntensity(item.defaultIntensity)
        }
        menuBinding.menuCrop.resetCrop()
    }

    /**
     * Export runs as ExportTask on lifecycleScope, so leaving the screen cancels it.
     */
    fun launchExport() {
        lifecycleScope.launch(block = ExportTask(this, null))
    }

    /**
     * Records a user change as a new history entry: the view model's current tool and uri are
     * paired with the change. The entry is pushed with false as the second argument, whereas
     * onCreate passes true for the first entry. The toolbar buttons are then recomputed from the
     * new stacks.
     */
    fun pushEditorState(action: EditorUiState) {
        val viewModel = getViewModel()
        val tool = viewModel.currentTool()
        val uri = viewModel.currentUri()
        val newState = EditorState(tool, uri, action)
        getViewModel().pushState(newState, false)
        refreshToolbarButtons()
    }

    override fun onBackPressed() {
        // While a tool that isEditingTool accepts is open, back only closes that tool through
        // selectTool(null) instead of leaving the screen.
        if (isEditingTool(getViewModel().currentTool())) {
            getViewModel().selectTool(null)
        } else {
            val viewModel = getViewModel()
            // Unsaved work is judged from history. If the current entry is one marked in onCreate
            // (for example, the image was opened and back pressed at once), the screen closes. Any
            // later entry asks first, with ResetConfirmAction kind 0 as the positive answer.
            if (!viewModel.initialStates.contains(viewModel.history.current())) {
                val message = getString(R.string.popup_back_body)
                showDialog(
                    message = message,
                    onPositive = ResetConfirmAction(this, 0),
                    onNegative = app.lambda.NoArgLambda.C
                )
                // The same LOCAL_EDITOR_CLICK_BACK event is logged whether the dialog is shown or
                // the screen closes.
                AnalyticsTracker.getInstance().client.logEvent(
                    null,
                    "LOCAL_EDITOR_CLICK_BACK",
                    Bundle(),
                    false
                )
            } else {
                finish()
                AnalyticsTracker.getInstance().client.logEvent(
                    null,
                    "LOCAL_EDITOR_CLICK_BACK",
                    Bundle(),
                    false
                )
            }
        }
    }


    suspend fun exportToUri(): Uri? {
        // Yields null when the active tool has no pending change, or when capture or saving gives
        // nothing. Otherwise it yields a file uri for the saved bitmap.
        val tool = getViewModel().currentTool()
        // Only export when the active tool holds pending changes.
        val hasChanges = when (tool) {
            EditorNavigationItem.FILTER -> !e_2.U(editorToolMenu.menuFilter.filter)
            EditorNavigationItem.ADJUST -> hasAdjustments(editorToolMenu.menuAdjust.adjust)
            // For these three tools, a tool that isEditingTool accepts counts as changed with no
            // further check. A tool that isGraphicTool accepts counts only when the editor holds
            // graphics. Any other tool counts as unchanged.
            EditorNavigationItem.CROP, EditorNavigationItem.STICKERS, EditorNavigationItem.TEXT -> {
                val editorView = photoEditorView
                if (isEditingTool(tool)) {
                    true
                } else if (isGraphicTool(tool)) {
                    editorView.photoEditor.hasGraphics()
                } else {
                    false
                }
            }
        }
        if (!hasChanges) {
            return null
        }
        val bitmap = capture()
        if (bitmap != null) {
            // saveBitmap returns a file path or null, and only a path becomes a file uri.
            val imageFilePath = getViewModel().imageStorage.saveBitmap(bitmap)
            if (imageFilePath != null) {
                return Uri.fromFile(File(imageFilePath))
            }
        }
        return null
    }

    fun capture(): Bitmap? {
        // The tag is set before the debug line, so the message is logged under LogService.
        val logger = LoggerProvider.instance
        logger.tag("LogService")
        logger.debug("EditorActivity - capture() is called")
        val editorView = photoEditorView
        val tool = getViewModel().currentTool()
        // currentBitmap is dereferenced with !!, so calling capture or exportToUri before an image
        // has loaded throws NullPointerException.
        val bitmap = getViewModel().currentBitmap!!
        // render receives the active tool, so the captured bitmap depends on which tool is open.
        return editorView.render(tool, bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView is the first read of binding, which creates it through bindingLazy. The
        // listener and menu setup below assumes the layout is already attached.
        setContentView(binding.root)


        AnalyticsTracker.getInstance().client.logEvent(
            null,
            "LOCAL_EDITOR_LAUNCH",
            Bundle(),
            false
        )
        val viewModel = getViewModel()
        // An intent without data falls back to the view model's default image path, so
        // originImageUri is non-null after this.
        var data = intent.data
        if (data == null) {
            data = Uri.fromFile(File(viewModel.imageStorage.defaultImagePath()))
        }
        viewModel.originImageUri = data
        // The first history entry carries the current tool, the origin uri and no change. Crop
        // starts it through pushCropState and any other tool through pushState, both with true as
        // the second argument.
        val initialState = EditorState(viewModel.currentTool(), viewModel.originImageUri)
        if (initialState.tool != EditorNavigationItem.CROP) {
            viewModel.pushState(initialState, true)
        } else {
            viewModel.pushCropState(initialState, true)
        }
        // Whatever history now holds as current is marked initial, and onBackPressed uses that
        // mark to close without asking. With no current entry, nothing is marked.
        val currentState = viewModel.history.current()
        if (currentState != null) {
            viewModel.initialStates.add(currentState)
        }

        binding.toolbar.btnBack.setOnClickListener(EditorClickListener(this, 0))
        binding.toolbar.btnRevert.setOnClickListener(EditorClickListener(this, 1))
        binding.toolbar.btnSave.setOnClickListener(EditorClickListener(this, 2))

        photoEditorView.setGraphicListener(this)
        binding.btnCompare.setOnTouchListener(ViewTouchListener(this, 3))

        binding.btnUndo.setOnClickListener(EditorClickListener(this, 5))

        binding.btnRedo.setOnClickListener(EditorClickListener(this, 6))

        // imgOriginal shows the unedited image from originImageUri, and setOriginalImageVisible
        // shows or hides it.
        binding.imgOriginal.setImageURI(getViewModel().originImageUri)

        // The bottom bar lists the five tools in this order with 16 dp between items, and reports
        // picks to onToolSelected through this activity as its ToolListener.
        binding.bottomNavigation.apply {
            setItemSpacingDp(16)
            setTools(
                listOf(
                    EditorNavigationItem.FILTER,
                    EditorNavigationItem.CROP,
                    EditorNavigationItem.ADJUST,
                    EditorNavigationItem.STICKERS,
                    EditorNavigationItem.TEXT
                )
            )
            setListener(this@EditorActivity)
        }

        binding.toolActionBar.setOnCloseClickListener(EditorClickListener(this, 3))

        binding.toolActionBar.setOnApplyClickListener(EditorClickListener(this, 4))
        // Close and apply also leave crop (back to the bottom bar and the filters).
        binding.toolActionBar.setOnCloseClickListener { EditorClickListener(this, 3).onClick(it); getViewModel().selectTool(null) }
        // Each lambda runs the shared click handler before selectTool(null), so the handler still
        // sees the open tool as current.
        binding.toolActionBar.setOnApplyClickListener { EditorClickListener(this, 4).onClick(it); getViewModel().selectTool(null) }
        // The save collector starts here and keeps running in lifecycleScope for as long as the
        // activity lives.
        observeSaves()
        editorToolMenu.apply {
            // This activity is the listener for all five menus, so their callbacks land in the
            // overrides near the end of the class.
            menuCrop.setCropListener(this@EditorActivity)
            menuFilter.setFilterListener(this@EditorActivity)
            menuAdjust.setAdjustListener(this@EditorActivity)
            menuSticker.setStickerListener(this@EditorActivity)
            menuText.setTextListener(this@EditorActivity)
            // AspectRatioOption takes a label, an icon and the width and height parts. For
            // example, 16:9 passes 16 then 9, and 9:16 passes them the other way round. The rotate
            // and flip entries come after the ratios, and the operations a user picks reach
            // onCropChanged.
            menuCrop.setCropOptions(
                listOf(
                    FreeCropOption,
                    OriginalCropOption,
                    PortraitCropOption,
                    LandscapeCropOption,
                    AspectRatioOption("1:1", R.drawable.ic_ratio_1_1, 1, 1),
                    AspectRatioOption("2:3", R.drawable.ic_ratio_2_3, 2, 3),
                    AspectRatioOption("3:4", R.drawable.ic_ratio_3_4, 3, 4),
                    AspectRatioOption("16:9", R.drawable.ic_ratio_16_9, 16, 9),
                    AspectRatioOption("9:16", R.drawable.ic_ratio_9_16, 9, 16),
                    RotateCropOption,
                    FlipHorizontalCropOption,
                    FlipVerticalCropOption
                )
            )
            // There are five tabs: the default tab from DefaultFilters, then Trendy, Scenes,
            // Classic and Retro. Each of the last four starts with DefaultFilters.noneFilter. Each
            // FilterItem takes a name, a label resource, a FilterType and a float that varies
            // between items.
            menuFilter.setFilterMenu(
                FilterTabMenu(
                    listOf(
                        DefaultFilters.defaultTab,
                        FilterTab(
                            listOf(
                                DefaultFilters.noneFilter,
                                FilterItem(
                                    "Brightness",
                                    R.string.editor_tool_filter_brightness,
                                    FilterType.BRIGHTNESS,
                                    60f
                                ),
                                FilterItem(
                                    "Contrast",
                                    R.string.editor_tool_filter_contrast,
                                    FilterType.CONTRAST,
                                    69f
                                ),
                                FilterItem(
                                    "Saturation",
                                    R.string.editor_tool_filter_saturation,
                                    FilterType.SATURATION,
                                    69f
                                ),
                                FilterItem(
                                    "Vignette",
                                    R.string.editor_tool_filter_vignette,
                                    FilterType.VIGNETTE,
                                    69f
                                ),
                                FilterItem(
                                    "Haze",
                                    R.string.editor_tool_filter_haze,
                                    FilterType.HAZE,
                                    69f
                                ),
                                FilterItem(
                                    "Gamma",
                                    R.string.editor_tool_filter_gamma,
                                    FilterType.GAMMA,
                                    69f
                                ),
                                FilterItem(
                                    "Gray Scale",
                                    R.string.editor_tool_filter_grayscale,
                                    FilterType.GRAYSCALE,
                                    69f
                                ),
                                FilterItem(
                                    "Hue",
                                    R.string.editor_tool_filter_hue,
                                    FilterType.HUE,
                                    69f
                                ),
                                FilterItem(
                                    "Balance",
                                    R.string.editor_tool_filter_white_balance,
                                    FilterType.WHITE_BALANCE,
                                    69f
                                ),
                                FilterItem(
                                    "Pixelation",
                                    R.string.editor_tool_filter_pixelation,
                                    FilterType.PIXELATION,
                                    20f
                                ),
                                FilterItem(
                                    "Sharpen",
                                    R.string.editor_tool_filter_sharpen,
                                    FilterType.SHARPEN,
                                    69f
                                ),
                                FilterItem(
                                    "Highlight",
                                    R.string.editor_tool_filter_highlight_shadow,
                                    FilterType.HIGHLIGHT_SHADOW,
                                    69f
                                ),
                                FilterItem(
                                    "Zoom Blur",
                                    R.string.editor_tool_filter_zoom_blue,
                                    FilterType.ZOOM_BLUR,
                                    69f
                                ),
                                FilterItem(
                                    "Kuwahara",
                                    R.string.editor_tool_filter_kuwahara,
                                    FilterType.KUWAHARA,
                                    69f
                                ),
                                FilterItem(
                                    "Mono",
                                    R.string.editor_tool_filter_monochrome,
                                    FilterType.MONOCHROME,
                                    69f
                                ),
                                FilterItem(
                                    "Dilation",
                                    R.string.editor_tool_filter_dilation,
                                    FilterType.DILATION,
                                    69f
                                ),
                                FilterItem(
                                    "Dilation 2",
                                    R.string.editor_tool_filter_rgb_dilation,
                                    FilterType.RGB_DILATION,
                                    69f
                                ),
                                FilterItem(
                                    "Gaussian",
                                    R.string.editor_tool_filter_gaussian,
                                    FilterType.GAUSSIAN_BLUR,
                                    69f
                                ),
                                FilterItem(
                                    "Bulge",
                                    R.string.editor_tool_filter_bulge_distortion,
                                    FilterType.BULGE_DISTORTION,
                                    69f
                                ),
                                FilterItem(
                                    "Box Blur",
                                    R.string.editor_tool_filter_box_blur,
                                    FilterType.BOX_BLUR,
                                    69f
                                ),
                                FilterItem(
                                    "Balance 2",
                                    R.string.editor_tool_filter_color_balance,
                                    FilterType.COLOR_BALANCE,
                                    69f
                                ),
                                FilterItem(
                                    "Posterize",
                                    R.string.editor_tool_filter_posterize,
                                    FilterType.POSTERIZE,
                                    69f
                                )
                            ),
                            R.string.editor_tool_filter_tab_trendy,
                            "Trendy"
                        ),
                        FilterTab(
                            listOf(
                                DefaultFilters.noneFilter,
                                FilterItem(
                                    "Solarize",
                                    R.string.editor_tool_filter_solarize,
                                    FilterType.SOLARIZE,
                                    69f
                                ),
                                FilterItem(
                                    "Toon",
                                    R.string.editor_tool_filter_toon,
                                    FilterType.TOON,
                                    20f
                                ),
                                FilterItem(
                                    "Smooth",
                                    R.string.editor_tool_filter_smooth_toon,
                                    FilterType.SMOOTH_TOON,
                                    69f
                                ),
                                FilterItem(
                                    "Sketch",
                                    R.string.editor_tool_filter_sketch,
                                    FilterType.SKETCH,
                                    69f
                                ),
                                FilterItem(
                                    "Emboss",
                                    R.string.editor_tool_filter_emboss,
                                    FilterType.EMBOSS,
                                    69f
                                ),
                                FilterItem(
                                    "Laplacian",
                                    R.string.editor_tool_filter_laplacian,
                                    FilterType.LAPLACIAN,
                                    69f
                                ),
                                FilterItem(
                                    "Lumniance",
                                    R.string.editor_tool_filter_luminance,
                                    FilterType.LUMINANCE_THRESHSOLD,
                                    69f
                                ),
                                FilterItem(
                                    "Sobel Edge",
                                    R.string.editor_tool_filter_sobel,
                                    FilterType.SOBEL_EDGE_DETECTION,
                                    69f
                                ),
                                FilterItem(
                                    "Group",
                                    R.string.editor_tool_filter_group,
                                    FilterType.FILTER_GROUP,
                                    69f
                                )
                            ),
                            R.string.editor_tool_filter_tab_scenes,
                            "Scenes"
                        ),
                        FilterTab(
                            listOf(
                                DefaultFilters.noneFilter,
                                FilterItem(
                                    "Exposure",
                                    R.string.editor_tool_filter_exposure,
                                    FilterType.EXPOSURE,
                                    60f
                                ),
                                FilterItem(
                                    "Luminance",
                                    R.string.editor_tool_filter_luminance,
                                    FilterType.LUMINANCE,
                                    69f
                                ),
                                FilterItem(
                                    "Transform",
                                    R.string.editor_tool_filter_transform2D,
                                    FilterType.TRANSFORM2D,
                                    95f
                                ),
                                FilterItem(
                                    "Swirl",
                                    R.string.editor_tool_filter_swirl,
                                    FilterType.SWIRL,
                                    15f
                                ),
                                FilterItem(
                                    "Bilateral",
                                    R.string.editor_tool_filter_bilateral,
                                    FilterType.BILATERAL_BLUR,
                                    15f
                                ),
                                FilterItem(
                                    "Invert",
                                    R.string.editor_tool_filter_invert,
                                    FilterType.INVERT,
                                    69f
                                ),
                                FilterItem(
                                    "Glass",
                                    R.string.editor_tool_filter_glass_sphere,
                                    FilterType.GLASS_SPHERE,
                                    69f
                                ),
                                FilterItem(
                                    "False Color",
                                    R.string.editor_tool_filter_false_color,
                                    FilterType.FALSE_COLOR,
                                    69f
                                )
                            ),
                            R.string.editor_tool_filter_tab_classic,
                            "Classic"
                        ),
                        FilterTab(
                            listOf(
                                DefaultFilters.noneFilter,
                                FilterItem(
                                    "Cross Hatch",
                                    R.string.editor_tool_filter_crosshatch,
                                    FilterType.CROSSHATCH,
                                    69f
                                ),
                                FilterItem(
                                    "Cga Color",
                                    R.string.editor_tool_filter_cga_color,
                                    FilterType.CGA_COLORSPACE,
                                    69f
                                ),
                                FilterItem(
                                    "Sup",
                                    R.string.editor_tool_filter_non_maximum_sup,
                                    FilterType.NON_MAXIMUM_SUPPRESSION,
                                    69f
                                ),
                                FilterItem(
                                    "Sphere",
                                    R.string.editor_tool_filter_sphere_ref,
                                    FilterType.SPHERE_REFRACTION,
                                    69f
                                ),
                                FilterItem(
                                    "Weak Pixel",
                                    R.string.editor_tool_filter_weak_pixel,
                                    FilterType.WEAK_PIXEL_INCLUSION,
                                    69f
                                ),
                                FilterItem(
                                    "RGB",
                                    R.string.editor_tool_filter_rgb,
                                    FilterType.RGB,
                                    69f
                                ),
                                FilterItem(
                                    "Haft Ton",
                                    R.string.editor_tool_filter_half_tone,
                                    FilterType.HALFTONE,
                                    69f
                                )
                            ),
                            R.string.editor_tool_filter_tab_retro,
                            "Retro"
                        )
                    )
                )
            )
            // There are six adjust items, each carrying a filter instance built with fixed
            // parameters, and Vignette also passes a fifth value of 100. applyAdjustments later
            // collects these filters through each item's adjuster.
            menuAdjust.setAdjusts(
                listOf(
                    AdjustItem(
                        "Brightness",
                        BrightnessFilter(0f),
                        R.string.editor_tool_adjustment_brightness,
                        R.drawable.ic_adjustment_brightness_32
                    ),
                    AdjustItem(
                        "Contrast",
                        ContrastFilter(1f),
                        R.string.editor_tool_adjustment_contrast,
                        R.drawable.ic_adjustment_contrast_32
                    ),
                    AdjustItem(
                        "Warmth",
                        WhiteBalanceFilter(5000f, 0f),
                        R.string.editor_tool_adjustment_warmth,
                        R.drawable.ic_adjustment_warmth_32
                    ),
                    AdjustItem(
                        "Saturation",
                        SaturationFilter(1f),
                        R.string.editor_tool_adjustment_saturation,
                        R.drawable.ic_adjustment_saturation_32
                    ),
                    AdjustItem(
                        "Vignette",
                        VignetteFilter(
                            PointF(.5f, .5f),
                            floatArrayOf(0f, 0f, 0f),
                            1f,
                            1f
                        ),
                        R.string.editor_tool_adjustment_vignette,
                        R.drawable.ic_adjustment_vignette_32,
                        100f
                    ),
                    AdjustItem(
                        "Sharpness",
                        SharpenFilter(0f),
                        R.string.editor_tool_adjustment_clarity,
                        R.drawable.ic_adjustment_clarity_32
                    )
                )
            )
        }
        binding.sliderFilter.apply {
            a(SliderListener(this@EditorActivity, 1))
            b(SliderCallback(this@EditorActivity, 1))
        }
        // Four flows are observed, each with its own EditorFlowObserver kind: 2 for the filter
        // view model's filterState, 3 for its selected filter, 0 for the editor's stateFlow and 1
        // for its toolFlow.
        m3_2.K(
            (filterViewModelLazy.value as FilterViewModel).filterState,
            this,
            EditorFlowObserver(this, 2)
        )
        m3_2.K(
            (filterViewModelLazy.value as FilterViewModel).selectedFilter.asStateFlow(),
            this,
            EditorFlowObserver(this, 3)
        )
        m3_2.K(getViewModel().stateFlow, this, EditorFlowObserver(this, 0))
        m3_2.K(getViewModel().toolFlow, this, EditorFlowObserver(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a filter job that may still be running when the screen goes away.
        loadJob?.cancel()
    }

    fun applyFilter(filter: ImageFilter) {
        // Cancelling first keeps an earlier pick's job from going on next to the new one, so quick
        // successive picks end on the latest filter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(block = ApplyFilterTask(this, filter, null))
    }

    fun setOriginalImageVisible(visible: Boolean) {
        binding.imgOriginal.isVisible = visible
    }

    fun setSliderVisible(visible: Boolean) {
        // The slider and its blurred backing are toggled together, so neither shows alone.
        binding.sliderFilter.isVisible = visible
        binding.viewSliderBlur.isVisible = visible
    }

    /**
     * Save is enabled on every refresh.
     */
    fun refreshToolbarButtons() {
        binding.toolbar.btnSave.isEnabled = true
        val undoButton = binding.btnUndo
        val viewModel = getViewModel()
        // Undo and revert both test the undo stack without its last element. With a stack of [s0,
        // s1], hasStates sees [s0], and a stack holding one entry gives an empty list. The copy
        // from toMutableList keeps this removal off the real history.
        val undoStates = viewModel.history.undoStack.toMutableList()
        if (undoStates.isNotEmpty()) {
            undoStates.removeAt(undoStates.lastIndex)
        }
        undoButton.isEnabled = viewModel.hasStates(undoStates)
        val redoButton = binding.btnRedo
        val redoViewModel = getViewModel()
        // Redo tests the whole redo stack, with nothing removed.
        redoButton.isEnabled = redoViewModel.hasStates(redoViewModel.history.redoStack)
        val revertButton = binding.toolbar.btnRevert
        val revertViewModel = getViewModel()
        val revertStates = revertViewModel.history.undoStack.toMutableList()
        if (revertStates.isNotEmpty()) {
            revertStates.removeAt(revertStates.lastIndex)
        }
        revertButton.isEnabled = revertViewModel.hasStates(revertStates)
    }

    // Members the editor's other files and listeners call (the first commit's own code reaches
    // them by these names).

    val filterViewModel: Lazy<Any?> get() = filterViewModelLazy

    /** Back to the first state of every tool menu (after the open tool's change was exported). */
    fun resetFilterMenu() = resetFilters()

    /** Shows [filter] again (null: none), as the thumbnail refresh restores it. */
    fun applyFilterJob(filter: imagefilter.FilterParams?) {
        // Null clears the view's filter at once without starting a job; any other value goes
        // through applyFilter.
        if (filter == null) photoEditorView.setFilter(null) else applyFilter(filter)
    }

    /** Saves the edit to the gallery (a premium user, or a free user after the ad or the premium screen). */
    fun startEditorJob() = launchExport()

    /**
     * Same result as capture(), under the name that other editor code calls.
     */
    fun captureBitmap(): Bitmap? = capture()

    /** The popups this screen shows take the decompiled callbacks, which return their own Unit. */
    @JvmName("showEditorDialog")
    fun showDialog(title: String? = null, message: String? = null, positiveText: String? = null,
                   onPositive: Function0<*>? = null, onNegative: Function0<*>? = null) =
        BackgroundEditorHost.showDialogDefault(this, title, message, positiveText, onPositive, onNegative, 0)

    /**
     * The cast throws ClassCastException for any EditorTool that is not an EditorNavigationItem.
     */
    override fun onToolSelected(tool: ixvelio.app.remove.screen.photoeditor.navigation.EditorTool) {
        getViewModel().selectTool(tool as EditorNavigationItem)
    }

    /** A filter picked in the menu (SwitchLambda kind 15, which records it): the view model's pick, which EditorFlowObserver kind 3 shows. */
    fun applyFilter(item: FilterItem) {
        (filterViewModelLazy.value as FilterViewModel).selectedFilter.value = item
    }

    /**
     * Each adjust change re-renders the preview without touching history; an entry is pushed only
     * when onAdjustFinished fires.
     */
    override fun onAdjustChanged(items: List<AdjustItem>) = applyAdjustments(items)

    override fun onAdjustFinished(state: ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState) =
        pushEditorState(app.editor.EditorAdjustState(state))

    /**
     * Crop operations go straight to the view and are not pushed into history here.
     */
    override fun onCropChanged(ops: List<ixvelio.app.remove.screen.photoeditor.crop.CropMenuItem>) =
        photoEditorView.setCrop(ops)

    /** The picked sticker as a layer over the photo; saving draws it into the image. */
    override fun onStickerClicked(item: ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem) {
        // The sticker goes into the same graphicContainer that resetFilters empties.
        ixvelio.app.remove.screen.photoeditor.stickers.StickerLayers.addSticker(photoEditorView.photoEditor.graphicContainer, item, this)
    }

    /** A text preset picked in the text menu: a text layer in its colour and size. */
    override fun onTextStyleClicked(style: ixvelio.app.remove.customview.layer.editor.TextStyleBuilder) {
        // A new text layer opens the input dialog at once with empty text, and the click listener
        // reopens the dialog later with the layer's current text.
        val layer = ixvelio.app.remove.screen.photoeditor.text.TextLayers.addText(photoEditorView.photoEditor.graphicContainer, null, style, this)
        layer.setOnClickListener { showTextEditor(layer, layer.text.toString()) }
        showTextEditor(layer, "")
    }

    /**
     * The text input dialog for [layer], starting from [text] and the layer's style: Done puts the
     * typed text, colour and size on the layer (SwitchLambda kind 14).
     */
    fun showTextEditor(layer: textlayer.TextLayerView, text: String) {
        val dialog = ixvelio.app.remove.screen.photoeditor.text.input.TextEditorFragment()
        // The starting text and the layer's style travel in the fragment arguments under
        // text_value and text_style. Arguments, unlike the listener field, survive fragment
        // recreation.
        dialog.arguments = androidx.core.os.bundleOf("text_value" to text, "text_style" to layer.textStyle)
        dialog.listener = app.lambda.SwitchLambda(layer, 14)
        dialog.show(supportFragmentManager, "TextEditorFragment")
    }

    /** A placed layer is a history entry, so undo takes it off again and redo puts it back. */
    override fun onGraphicAdded(item: graphic.GraphicItem) = pushEditorState(app.editor.EditorGraphicState(item))

    /** Shows the layers placed up to the current history entry (undo hides the later ones). */
    private fun showPlacedGraphics() {
        // Collects the GraphicItem of each EditorGraphicState entry on the undo stack. Each
        // sticker layer is then visible exactly when its item is in that list, compared by
        // equality. For example, placing A then B and undoing once leaves only A's entry, so B's
        // layer is hidden but not removed.
        val placed = getViewModel().history.undoStack.mapNotNull { (it.state as? app.editor.EditorGraphicState)?.item }
        for (layer in photoEditorView.photoEditor.stickers) {
            layer.isVisible = graphic.GraphicLayers.itemOf(layer) in placed
        }
    }

    /**
     * This is the uri whose thumbnails were last built. It starts as null, so the first state
     * shown always builds them.
     */
    private var shownUri: Uri? = null

    /** Shows a history state: its image, its tool's menu and the tool's change as the state holds it. */
    fun showEditorState(model: app.editor.EditorUiModel) {
        val state = model.editorState
        val viewModel = getViewModel()
        // The view takes the view model's current bitmap before anything else is restored.
        photoEditorView.setImageBitmap(viewModel.currentBitmap)
        // Thumbnails are rebuilt only when the entry's uri differs from the last one shown, so
        // history steps on the same image skip that work.
        if (state.uri != shownUri) {
            shownUri = state.uri
            viewModel.currentBitmap?.let { bitmap ->
                val scale = 160f / maxOf(bitmap.width, bitmap.height)
                val thumbnail = if (scale >= 1f) bitmap.copy(Bitmap.Config.ARGB_8888, false) else
                    Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
                // The thumbnail is handed to FilterThumbnailCoroutine through
                // StreamBridge.produceIn on lifecycleScope.
                app.support.StreamBridge.produceIn(lifecycleScope, null, 0, app.editor.FilterThumbnailCoroutine(this, thumbnail, null), 3)
            }
        }
        editorToolMenu.setTool(state.tool)
        binding.bottomNavigation.setTool(state.tool)
        val menu = editorToolMenu.binding
        // Crop and the view filter are cleared before the entry's change is reapplied, so nothing
        // from the previously shown entry remains in the preview.
        menu.menuCrop.resetCrop()
        photoEditorView.setFilter(null)
        // A filter entry clears the adjusts and restores the filter menu, then applies the
        // returned item or hides the slider when there is none. An adjust entry clears the filter
        // menu, restores the adjust values and reapplies them. Any other entry resets both menus.
        when (val entry = state.state) {
            is app.editor.EditorFilterState -> {
                menu.menuAdjust.resetAdjusts()
                val item = menu.menuFilter.restore(entry.filterState)
                if (item != null) onFilterSelected(item) else setSliderVisible(false)
            }
            is app.editor.EditorAdjustState -> {
                menu.menuFilter.restore(null)
                menu.menuAdjust.restore(entry.state)
                applyAdjustments(menu.menuAdjust.adjust)
                setSliderVisible(false)
            }
            else -> {
                menu.menuFilter.restore(null)
                menu.menuAdjust.resetAdjusts()
                setSliderVisible(false)
            }
        }
        // Layer visibility and button states are recomputed last, once the entry's tool and change
        // are in place.
        showPlacedGraphics()
        refreshToolbarButtons()
    }

    /** The tool picked in the bottom bar: its menu, and a history state for it; null leaves crop for the filters. */
    fun showTool(tool: EditorNavigationItem?) {
        // current is read before anything changes, so the restore tasks below receive the tool
        // being left.
        val current = getViewModel().currentTool()
        // Only a non-null tool that isEditingTool accepts swaps the bottom bar for the action bar.
        // Null and all other tools show the bottom bar.
        val cropOpen = tool != null && isEditingTool(tool)
        binding.bottomNavigation.isVisible = !cropOpen
        binding.toolActionBar.isVisible = cropOpen
        // Null means leaving a tool. If the tool being left is one that isEditingTool accepts, the
        // crop is reset and EditorStateRestoreTask runs with true and FILTER as the destination;
        // otherwise nothing further happens.
        if (tool == null) {
            if (isEditingTool(current)) {
                editorToolMenu.menuCrop.resetCrop()
                lifecycleScope.launch { app.editor.EditorStateRestoreTask(true, this@EditorActivity, current, EditorNavigationItem.FILTER).invoke() }
            }
            return
        }
        // Its menu (the sticker catalogue or the text presets), the layers fitted to the photo.
        modifiers.DispatchLambda(23, this, tool).invoke()
        // Picking the tool that is already current starts no restore task.
        if (tool != current) {
            lifecycleScope.launch { app.editor.EditorStateRestoreTask(false, this@EditorActivity, current, tool).invoke() }
        }
    }

    /** The saved edit in the gallery: counted and shown in the saved-image popup. */
    fun observeSaves() {
        lifecycleScope.launch {
            getViewModel().loadingFlow.collect { saved ->
                val result = saved.saveImageResult
                // Acts only on results that ask for the popup and carry a uri. loadingFlow is
                // reset to EditorSaveGalleryUiModel(null, false) before onResultSaved, so a later
                // collection does not meet the same result again.
                if (saved.shouldShowSaveImagePopup && result?.uri != null) {
                    getViewModel().loadingFlow.value = app.editor.EditorSaveGalleryUiModel(null, false)
                    onResultSaved(result.uri.toString(), null, null)
                }
            }
        }
    }

    /**
     * Holds a static entry that other code calls with an activity and a continuation.
     */
    companion object Tools {
        /** exportToUri as the decompiled continuation re-enters it. */
        @JvmStatic
        fun exportToUri(activity: EditorActivity, completion: kotlin.coroutines.Continuation<Any?>): Any? {
            // The lambda wraps the suspend member so that startCoroutineUninterceptedOrReturn runs
            // it on the caller's continuation. The call returns COROUTINE_SUSPENDED if the export
            // suspends, or the Uri? result directly if it finishes at once.
            val block: suspend () -> Any? = { activity.exportToUri() }
            return block.startCoroutineUninterceptedOrReturn(completion)
        }
    }
}
