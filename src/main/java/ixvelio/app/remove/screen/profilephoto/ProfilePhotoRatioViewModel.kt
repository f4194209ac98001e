/*
 * Epoxy model for one ratio chip, built in code as an ItemRatioView. bind copies item, selection
 * and click listener onto the view, and handlePostBind then styles the view from those copied
 * values. A partial bind pushes only the fields that differ from the previously bound model of
 * this class, and equals and hashCode compare the same fields in the same way.
 */
package ixvelio.app.remove.screen.profilephoto

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ProfilePhotoConfig
import app.util.delay.DimensionUtils
import java.util.BitSet

class ProfilePhotoRatioViewModel : EpoxyModel<ItemRatioView>(), GeneratedModel<ItemRatioView> {

    /**
     * Bit 0 marks that item was assigned, and addTo throws without it.
     */
    @JvmField
    val assignedAttributes = BitSet(3)

    @JvmField
    var item: ProfilePhotoConfig.ProfilePhotoRatio? = null

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun handlePostBind(view: ItemRatioView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.", position
        )
        // These read back the values bind stored on the view, so bind must run before this hook.
        view.isSelected = view.itemSelected
        view.text = view.item.text
        view.setOnClickListener(view.clickListener)
        val color = if (view.itemSelected)
            R.color.blue_500
        else
            R.color.ink500

        view.setTextColor(ContextCompat.getColor(view.context, color))


        // Set the height of the item
        val params = view.layoutParams as ViewGroup.LayoutParams
        // Every bind sets a 36dp height, replacing the WRAP_CONTENT height from buildView, and
        // leaves the width alone.
        params.height = DimensionUtils.dpToPx(36.0f)
        view.layoutParams = params
    }

    override fun unbind(view: ItemRatioView) {
        // Clears the listener reference that bind stored on the view.
        view.clickListener = null
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check comes after super.addTo, so a model without an item is already added to the
        // controller when the exception is thrown.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(
        view: ItemRatioView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        // A previous model of another type has nothing to compare against, so all three fields are
        // copied as in a full bind.
        if (previouslyBoundModel !is ProfilePhotoRatioViewModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.item = item
            return
        }
        val that: ProfilePhotoRatioViewModel = previouslyBoundModel
        // The listener counts as changed only when it appears or disappears, so swapping one
        // non-null listener for another does not reach the view on this path.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.clickListener = clickListener
        }

        if (itemSelected != that.itemSelected) {
            view.itemSelected = itemSelected
        }

        // Null-safe inequality: item A against a previous null, or null against a previous A, both
        // count as changed, while two equal items do not.
        if (if ((item != null)) (item != that.item) else
                (that.item != null)) {
            view.item = item
        }
    }

    override fun bind(view: ItemRatioView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.item = item
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is built in code rather than inflated, which is why getDefaultLayout throws.
        val view = ItemRatioView(parent.context, null)

        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Each chip takes every span, so in a grid it fills a whole row.
        return  totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): ProfilePhotoRatioViewModel {
        super.id(id)
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ItemRatioView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // No bound, unbound or visibility listeners are set on this model
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        // clickListener adds only 1 or 0, so a new listener instance alone leaves the hash
        // unchanged, matching equals.
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (if (itemSelected) 1 else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ProfilePhotoRatioViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if ((this.item != null)) {
            if (this.item != that.item) {
                return false
            }
        } else if (that.item != null) {
            return false
        }
        if (this.itemSelected != that.itemSelected) {
            return false
        }
        if ((this.clickListener == null) !=
            (that.clickListener == null)
        ) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "ProfilePhotoRatioViewModel_{" +
                "item_ProfilePhotoRatio=" + item +
                ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }

}
