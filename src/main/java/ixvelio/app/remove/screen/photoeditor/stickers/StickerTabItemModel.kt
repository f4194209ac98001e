/*
 * Epoxy model for one sticker tab view. bind pushes the tab, its selected flag and its click
 * listener into the view, and handlePostBind then sizes the view square and shows its icon and
 * indicator. addTo throws unless bit 0 of assignedAttributes, which marks the item as set, is on.
 * bind, equals and hashCode compare the listener only by presence, so replacing one non-null
 * listener with another neither rebinds the view nor changes equality.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import ixvelio.app.remove.R
import java.util.BitSet

/**
 * Epoxy model for a single sticker tab item.
 */
class StickerTabItemModel : EpoxyModel<StickerTabItemView>(),
    GeneratedModel<StickerTabItemView> {

    @JvmField
    var _item_StickerTab: StickerTab? = null

    @JvmField
    var _itemSelected_Boolean: Boolean = false

    @JvmField
    var _clickListener_OnClickListener: View.OnClickListener? = null

    /**
     * Holds one bit per attribute; only bit 0 is checked here.
     */
    @JvmField
    val assignedAttributes: BitSet = BitSet(3)

    /**
     * Throws if the model was mutated after being added to the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: StickerTabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: StickerTabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Width and height use the same dimension, so the tile is square, overriding the
        // WRAP_CONTENT set in buildView.
        view.updateLayoutParams {
            width = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
            height = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
        }
        val iconRes = view.item.iconRes
        val binding = view.binding
        // A positive iconRes is a bundled drawable. Zero or less falls back to loading iconUrl
        // through Glide with a placeholder.
        if (iconRes > 0) {
            (binding.icon as ImageView).setImageResource(view.item.iconRes)
        } else {
            val imageView = binding.icon as ImageView
            Glide.with(imageView)
                .load(view.item.iconUrl)
                .placeholder(R.drawable.ic_image_place_holder)
                .into(imageView)
        }
        val indicator = binding.indicator
        indicator.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        view.setOnClickListener(view.clickListener)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after adding, so a model without its item fails as it is added.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: StickerTabItemView, previouslyBoundModel: EpoxyModel<*>) {
        // With no previous model of this type, every attribute is bound; otherwise only the
        // changed ones are.
        if (previouslyBoundModel !is StickerTabItemModel) {
            view.setClickListener(_clickListener_OnClickListener)
            view.setItemSelected(_itemSelected_Boolean)
            view.setItem(_item_StickerTab!!)
            return
        }
        // The listener is rebound only when it switches between null and non-null, matching
        // equals.
        if ((_clickListener_OnClickListener == null) != (previouslyBoundModel._clickListener_OnClickListener == null)) {
            view.setClickListener(_clickListener_OnClickListener)
        }
        if (_itemSelected_Boolean != previouslyBoundModel._itemSelected_Boolean) {
            view.setItemSelected(_itemSelected_Boolean)
        }
        // Tabs are compared with equals, so an equal but distinct tab object is not rebound.
        if (_item_StickerTab != previouslyBoundModel._item_StickerTab) {
            view.setItem(_item_StickerTab!!)
        }
    }

    override fun bind(view: StickerTabItemView) {
        view.setClickListener(_clickListener_OnClickListener)
        view.setItemSelected(_itemSelected_Boolean)
        view.setItem(_item_StickerTab!!)
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = StickerTabItemView(context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Clears the listener so a recycled view holds no reference to the old one.
     */
    override fun unbind(view: StickerTabItemView) {
        view.setClickListener(null)
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Always takes every span of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Views come from buildView, so there is no layout resource to return.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /** Epoxy's onMutation under the name the controller calls before it sets an attribute. */
    fun q() = onMutation()

    /**
     * Overridden only to return this type for chained calls.
     */
    override fun id(id: Long): StickerTabItemModel {
        super.id(id)
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o is StickerTabItemModel) {
            if (!super.equals(o)) {
                return false
            }
            if (_item_StickerTab != o._item_StickerTab) {
                return false
            }
            if (_itemSelected_Boolean != o._itemSelected_Boolean) {
                return false
            }
            if ((_clickListener_OnClickListener == null) != (o._clickListener_OnClickListener == null)) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // four slots that always contribute 0
        repeat(4) { result = 31 * result }
        result = 31 * result + (_item_StickerTab?.hashCode() ?: 0)
        result = 31 * result + if (_itemSelected_Boolean) 1 else 0
        // As in equals, only the listener's presence counts, so the hash agrees with equality.
        result = 31 * result + if (_clickListener_OnClickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return ("StickerTabItemViewModel_{"
                + "item_StickerTab=" + _item_StickerTab
                + ", itemSelected_Boolean=" + _itemSelected_Boolean
                + ", clickListener_OnClickListener=" + _clickListener_OnClickListener
                + "}"
                + super.toString())
    }
}
