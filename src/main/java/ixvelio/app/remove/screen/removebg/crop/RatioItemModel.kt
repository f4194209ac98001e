/*
 * Epoxy model for one option in the crop screen's ratio list. bind copies ratio, itemSelected and
 * clickListener onto a RatioItemView, and handlePostBind reads them back from the view. It then
 * sizes and picks the icon, sets the label, and applies selection and click handling to the
 * container. equals and hashCode cover the ratio, the selection and whether a listener is present,
 * which is what Epoxy's diffing compares. The ratio must be set before the model is added to a
 * controller.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

import ixvelio.app.remove.R

import util.dpToPx

class RatioItemModel : EpoxyModel<RatioItemView>(), GeneratedModel<RatioItemView> {

    /**
     * The setter marks bit 0 of assignedAttributes whenever it runs, even with null, and addTo
     * checks that bit.
     */
    var ratio: Ratio? = null
        set(value) {
            assignedAttributes.set(0)
            field = value
        }

    // Bit 0 records whether the required ratio has been assigned
    val assignedAttributes = BitSet(3)

    var itemSelected: Boolean = false

    /**
     * Compared only by whether it is null, in equals, hashCode and the incremental bind.
     */
    var clickListener: View.OnClickListener? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: RatioItemView, position: Int) {
        // Epoxy throws with this message if the model's state changed after addTo, so fields must
        // not be set once the model is added.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        val params = binding.icon.layoutParams as FrameLayout.LayoutParams
        // Reads the ratio back from the view, where bind has just set it.
        val currentRatio = view.ratio
        val size = when (currentRatio) {
            RatioPreset.FREE -> {
                Pair(
                    dpToPx(30, view.context),
                    dpToPx(24, view.context)
                )
            }
            RatioPreset.ORIGINAL -> {
                Pair(
                    dpToPx(28, view.context),
                    dpToPx(28, view.context)
                )
            }
            is RatioItem -> {
                val width = currentRatio.width
                val height = currentRatio.height
                // A square item uses a fixed 28 dp icon, the same size as ORIGINAL.
                if (width == height) {
                    val size = dpToPx(28, view.context)
                    Pair(size, size)
                } else {
                    // For a non-square item, the longer side gets maxIconSize and the shorter side
                    // is scaled with integer division. With maxIconSize 60, 16:9 gives 60 × 33,
                    // since 9 × 60 / 16 = 33.75 is truncated.
                    val maxSize = view.maxIconSize
                    if (width > height) {
                        val ratioHeight = height * maxSize / width
                        Pair(maxSize, ratioHeight)
                    } else {
                        val ratioWidth = width * maxSize / height
                        Pair(ratioWidth, maxSize)
                    }
                }
            }
        }
        params.width = size.first
        params.height = size.second
        binding.icon.layoutParams = params

        val resId = when (currentRatio) {
            RatioPreset.FREE -> R.drawable.ic_ratio_free_normal
            RatioPreset.ORIGINAL -> R.drawable.ic_ratio_original
            is RatioItem -> R.drawable.ic_ratio_normal
        }
        binding.icon.setImageResource(resId)

        // Presets use string resources; any other item is labelled width:height, for example
        // "16:9".
        val label = when (currentRatio) {
            RatioPreset.FREE -> view.resources.getString(R.string.crop_preset_free)
            RatioPreset.ORIGINAL -> view.resources.getString(R.string.crop_preset_original)
            is RatioItem -> "${currentRatio.width}:${currentRatio.height}"
        }
        binding.label.text = label

        with(binding.container) {
            isSelected = view.itemSelected
            setOnClickListener(view.clickListener)
        }
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Throws unless the ratio setter was called before the model was added.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setRatio")
        }
    }

    override fun bind(view: RatioItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RatioItemModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.ratio = ratio!!
        } else {
            // When the previous model is a RatioItemModel, only changed fields are pushed to the
            // view. The listener is compared by nullity, so replacing one non-null listener with
            // another leaves the view's existing listener.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            if (ratio != previouslyBoundModel.ratio) {
                view.ratio = ratio!!
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RatioItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (ratio != other.ratio) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        // Listeners count only by presence, as in hashCode, so two models that differ only in
        // which non-null listener they hold are equal.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun bind(view: RatioItemView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.ratio = ratio!!
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is built in code, which is why getDefaultLayout throws; it wraps its content.
        val view = RatioItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four unset listener slots, each contributing 0
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + if (itemSelected) 1 else 0
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // The item spans every column when placed in a grid.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        // Every instance reports the same view type, so their views can be recycled for one
        // another.
        return 0
    }

    override fun id(id: Long): RatioItemModel {
        super.id(id)
        return this
    }

    override fun unbind(view: RatioItemView) {
        // Only the listener is cleared, so a recycled view holds no reference to it; ratio and
        // selection stay until the next bind.
        view.clickListener = null
    }

    override fun toString(): String {
        return "RatioItemViewModel_{ratio_Ratio=" + ratio + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
