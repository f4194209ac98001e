package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.DispatchingClickListener

/** The editor's side of the crop menu. */
interface CropListener {
    /** The crop changed: [ops] are applied to the image in order (turns and flips, then the frame). */
    fun onCropChanged(ops: List<CropMenuItem>)
}

/**
 * The crop menu: frames (free, original, portrait, landscape, fixed ratios) and rotate/flip. A
 * frame replaces the one picked before; each rotate or flip adds to the turns.
 */
class CropMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    private val row = LinearLayout(context)
    private var listener: CropListener? = null
    private var options: List<CropMenuItem> = emptyList()
    private val turns = mutableListOf<CropTransformOption>()
    private var frame: CropRatioOption? = null

    init {
        addView(row)
    }

    /** The crop as it stands: the turns, then the frame. */
    val ops: List<CropMenuItem> get() = turns + listOfNotNull(frame)

    fun setCropListener(listener: CropListener) {
        this.listener = listener
    }

    fun setCropOptions(options: List<CropMenuItem>) {
        this.options = options
        row.removeAllViews()
        options.forEach { option ->
            row.addView(TextView(context).apply {
                text = option.name
                if (option is AspectRatioOption) setCompoundDrawablesWithIntrinsicBounds(0, option.icon, 0, 0)
                setPadding(20, 8, 20, 8)
                setOnClickListener(DispatchingClickListener(5, this@CropMenuView, option))
            })
        }
        refresh()
    }

    /** Picks a frame or adds a turn, as a tap on the option does (DispatchingClickListener kind 5). */
    fun select(option: CropMenuItem) {
        when (option) {
            is CropRatioOption -> frame = option
            is CropTransformOption -> turns.add(option)
        }
        refresh()
        listener?.onCropChanged(ops)
    }

    /** No frame and no turns. */
    fun resetCrop() {
        turns.clear()
        frame = null
        refresh()
        listener?.onCropChanged(ops)
    }

    private fun refresh() {
        options.forEachIndexed { i, option ->
            (row.getChildAt(i) as? TextView)?.setTextColor(
                ContextCompat.getColor(context, if (option == frame) R.color.blue_500 else R.color.ink_500))
        }
    }
}
