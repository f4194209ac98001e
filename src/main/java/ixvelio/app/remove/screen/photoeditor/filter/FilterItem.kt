package ixvelio.app.remove.screen.photoeditor.filter

import filtering.FilterType
import gpu.ImageFilter
import gpu.IntensityFilter
import imagefilter.FilterParams

/** What changes a filter's strength: [filter] is the filter at the strength set. */
class FilterAdjuster(val filter: ImageFilter)

/**
 * One entry of the filter menu: [name] (its id), its title and icon, and its filter at
 * [intensity] (0..100; [defaultIntensity] when first shown). The "None" entry has no type: its
 * filter leaves the image as it is and it has no strength to set.
 */
class FilterItem private constructor(
    @JvmField val name: String,
    @JvmField val titleRes: Int,
    val type: FilterType?,
    val defaultIntensity: Float,
    @JvmField val iconRes: Int,
    base: ImageFilter,
) {
    constructor(name: String, titleRes: Int, type: FilterType, intensity: Float) :
        this(name, titleRes, type, intensity, 0, type.create())

    /** The Java entry of DefaultFilters (mask: the Kotlin defaults the decompiled call leaves out). */
    constructor(name: String, params: FilterParams, titleRes: Int, iconRes: Int, intensity: Float, mask: Int) :
        this(name, titleRes, null, intensity, iconRes, params)

    @JvmField val id: String = name

    var intensity: Float = defaultIntensity
        private set

    /** The filter as applied: the base filter mixed in at [intensity]. */
    @JvmField val filter: ImageFilter = if (type == null) base else IntensityFilter(base, defaultIntensity / 100f)

    val adjuster: FilterAdjuster? = if (type == null) null else FilterAdjuster(filter)

    val isAdjustable: Boolean get() = adjuster != null

    fun updateIntensity(value: Float) {
        intensity = value
        (filter as? IntensityFilter)?.intensity = value / 100f
    }

    /** The slider's value (the strength), as the slider listener sets it. */
    fun setValue(value: Float) = updateIntensity(value)

    override fun toString() = "FilterItem($name, $intensity)"
}

/** The filter menu's tabs, in order. */
class FilterTabMenu(val tabs: List<FilterTab>)

/** The editor's side of the filter menu (SwitchLambda kind 15 hands a picked filter to it). */
interface FilterListener

/** Renders the filter thumbnails: [image] is the one image drawn through each filter in turn. */
class FilterWorker(val context: android.content.Context) {
    @JvmField val image = ui.k_2<ri.o_2> { ri.o_2() }
}

// The thumbnail image as the Kotlin thumbnail loader reaches it.
internal var ui.k_2<ri.o_2>.currentBitmap: android.graphics.Bitmap?
    get() = value.currentBitmap
    set(bitmap) { value.currentBitmap = bitmap }
internal val ui.k_2<ri.o_2>.renderer: ri.p_2 get() = value.b
internal fun ui.k_2<ri.o_2>.requestRender() = value.c()
internal fun ui.k_2<ri.o_2>.deleteImage() = value.deleteImage()
internal fun ri.p_2.runOnDraw(task: Runnable) = c(task)

/** Renders every filter's thumbnail from [bitmap] (a small copy of the photo) and publishes them. */
class LoadFilterThumbnailsTask(
    private val viewModel: FilterViewModel,
    private val bitmap: android.graphics.Bitmap,
    private val filters: List<FilterItem>,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        applyFilterContinuation(viewModel, bitmap, filters)
}

/**
 * withContext for the decompiled coroutine blocks (aj.h_2): the block runs as a fresh copy made by
 * its create (b), as a suspend lambda does, since its invoke (E) takes the scope as the decompiled
 * scope type.
 */
internal suspend fun withContext(context: kotlin.coroutines.CoroutineContext, block: aj.h_2): Any? =
    kotlinx.coroutines.withContext(context) {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (block.b(this, yi.e_2.of(continuation)) as aj.h_2).i(ui.n_2.a)
        }
    }
