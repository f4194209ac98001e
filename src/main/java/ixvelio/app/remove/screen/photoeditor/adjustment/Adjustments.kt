package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.tools.sheet.SliderCallback
import app.tools.sheet.SliderListener
import gpu.BrightnessFilter
import gpu.ContrastFilter
import gpu.ImageFilter
import gpu.SaturationFilter
import gpu.SharpenFilter
import gpu.VignetteFilter
import gpu.WhiteBalanceFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.anime.effects.DispatchingClickListener
import ixvelio.app.remove.screen.photoeditor.filter.FilterAdjuster

/**
 * One adjustment: its [filter] set from [value] (-100..100, or 0..100 when [defaultValue] is 100,
 * as for the vignette, where 100 is none). Up is more: lighter, more contrast, warmer, more
 * vivid, darker corners (down from 100), sharper.
 */
class AdjustItem @JvmOverloads constructor(
    val name: String,
    val filter: ImageFilter,
    val titleRes: Int,
    val iconRes: Int,
    val defaultValue: Float = 0f,
) {
    var value: Float = defaultValue
        set(v) { field = v; applyValue() }

    val minValue: Float get() = if (defaultValue > 0f) 0f else -100f

    /** The filter to chain, or null while the adjustment is at its default. */
    val adjuster: FilterAdjuster? get() = if (value != defaultValue) FilterAdjuster(filter) else null

    init {
        applyValue()
    }

    private fun applyValue() {
        val t = value / 100f
        when (filter) {
            is BrightnessFilter -> filter.brightness = t * .5f
            is ContrastFilter -> filter.contrast = 1f + t
            is WhiteBalanceFilter -> filter.temperature = 5000f + t * 2000f
            is SaturationFilter -> filter.saturation = 1f + t
            is VignetteFilter -> { filter.start = .2f + .8f * t; filter.end = if (value >= 100f) filter.start else filter.start + .5f }
            is SharpenFilter -> filter.sharpness = t * 2f
        }
    }
}

/** The adjustments' values, by name, as a history entry holds them. */
data class AdjustState(val values: Map<String, Float>)

/** The editor's side of the adjustment menu. */
interface AdjustListener {
    /** A value changed (while dragging): [items] are all adjustments in menu order. */
    fun onAdjustChanged(items: List<AdjustItem>)

    /** A drag ended: the adjustments as they now stand make one history entry. */
    fun onAdjustFinished(state: AdjustState)
}

/** The adjustment menu's items and the one its slider shows, as its slider's listener (SliderListener type 2) reads them. */
class AdjustMenuEpoxyController(private val menu: AdjustMenuView) {
    fun getSelectedItem(): AdjustItem? = menu.selectedItem

    fun getItems(): List<AdjustItem> = menu.adjust
}

/** The adjustment menu: the adjustments in a row, and a slider for the one picked. */
class AdjustMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val row = LinearLayout(context)
    val slider = SnapSlider(context)
    @JvmField
    var adjustListener: AdjustListener? = null
    @JvmField
    val epoxyController = AdjustMenuEpoxyController(this)
    private var selectedIndex = 0

    /** The adjustments, in menu order. */
    var adjust: List<AdjustItem> = emptyList()
        private set

    val adjustState: AdjustState get() = AdjustState(adjust.associate { it.name to it.value })

    /** The adjustment the slider shows; null before the menu has any. */
    val selectedItem: AdjustItem? get() = adjust.getOrNull(selectedIndex)

    init {
        orientation = VERTICAL
        slider.valueFrom = -100f
        slider.valueTo = 100f
        slider.stepSize = 1f
        addView(slider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(HorizontalScrollView(context).apply { addView(row) })
        slider.addOnChangeListener(SliderListener(this, 2))
        // A drag's end makes one history entry of all the adjustments (through the editor).
        slider.addOnSliderTouchListener(SliderCallback(this, 2))
    }

    fun setAdjustListener(listener: AdjustListener) {
        adjustListener = listener
    }

    fun setAdjusts(items: List<AdjustItem>) {
        adjust = items
        row.removeAllViews()
        items.forEach { item ->
            row.addView(TextView(context).apply {
                setText(item.titleRes)
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
                setPadding(20, 8, 20, 8)
                setOnClickListener(DispatchingClickListener(4, this@AdjustMenuView, item))
            })
        }
        select(0)
    }

    /** Shows the slider for [item] (a tap on it, DispatchingClickListener kind 4). */
    fun select(item: AdjustItem) {
        val index = adjust.indexOf(item)
        if (index >= 0) select(index)
    }

    /** Shows the slider for the adjustment at [index]. */
    fun select(index: Int) {
        selectedIndex = index
        val item = adjust.getOrNull(index) ?: return
        slider.valueFrom = item.minValue
        slider.value = item.value
        for (i in 0 until row.childCount) {
            (row.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(context, if (i == index) R.color.blue_500 else R.color.ink_500))
        }
    }

    /** Sets one adjustment as a drag does; [finished] also records it (a history entry). */
    fun setValue(item: AdjustItem, value: Float, finished: Boolean) {
        item.value = value.coerceIn(item.minValue, 100f)
        if (adjust.getOrNull(selectedIndex) == item) slider.value = item.value
        adjustListener?.onAdjustChanged(adjust)
        if (finished) adjustListener?.onAdjustFinished(adjustState)
    }

    /** Every adjustment back to its default. */
    fun resetAdjusts() = restore(null)

    /** The values a history entry holds (defaults for null). */
    fun restore(state: AdjustState?) {
        adjust.forEach { it.value = state?.values?.get(it.name) ?: it.defaultValue }
        select(selectedIndex)
    }
}
