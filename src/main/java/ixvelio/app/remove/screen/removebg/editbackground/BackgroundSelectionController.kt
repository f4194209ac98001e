/*
 * Builds the background list for the chosen category. A SolidColor category gets an add-colour
 * entry and then one swatch per colour. A Photo category gets an upload entry and then one
 * thumbnail per photo that has a URL. Spacers frame either list. setBackgroundItem and
 * setSelectedItemId each store their value and rebuild the list, which marks the item whose colour
 * string or URL equals selectedItemId. Taps go out through onSelect, onAddColor or the
 * UploadClickListener.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.w_2
import ixvelio.app.remove.R
import ixvelio.app.remove.data.PhotoBackground

/**
 * The backgrounds of the category shown: its colours (after an entry to add a colour) or its
 * photos (after an entry to upload one), the chosen one marked.
 */
class BackgroundSelectionController : w_2() {
    private var category: BackgroundItem? = null
    private var selectedItemId: String? = null
    private var callbacks: UploadClickListener? = null

    /** A background was chosen: its category and the colour or photo URL. */
    var onSelect: ((BackgroundItem, String) -> Unit)? = null

    /** The add-colour entry was tapped. */
    var onAddColor: (() -> Unit)? = null

    /**
     * No rebuild is needed here, because the upload entry reads callbacks only when it is tapped.
     */
    fun setCallbacks(callbacks: UploadClickListener) {
        this.callbacks = callbacks
    }

    fun setBackgroundItem(category: BackgroundItem?) {
        this.category = category
        requestModelBuild()
    }

    /** The colour or photo URL chosen (marked in the list). */
    fun setSelectedItemId(id: String?) {
        selectedItemId = id
        requestModelBuild()
    }

    override fun buildModels() {
        Space8dpModel().id("start").addTo(this)
        // A null category, or any other kind, shows only the two spacers.
        when (val shown = category) {
            is SolidColor -> {
                AddItemModel(R.drawable.ic_add_color) { onAddColor?.invoke() }.id("add_color").addTo(this)
                shown.colors.forEachIndexed { index, color ->
                    ColorItemViewModel().apply {
                        this.color = color
                        colorType = shown
                        // The match is exact string equality, so "#FF0000" does not mark a colour
                        // stored as "#ff0000".
                        itemSelected = selectedItemId == color
                        clickListener = View.OnClickListener { onSelect?.invoke(shown, color) }
                        setFlags.set(0)
                        setFlags.set(1)
                    }.id("color_$index").addTo(this)
                }
            }
            is Photo -> {
                AddItemModel(R.drawable.ic_upload) { callbacks?.onUploadClick() }.id("upload").addTo(this)
                shown.backgrounds.forEachIndexed { index, background ->
                    val photo = background as PhotoBackground
                    // A photo without a URL is skipped, but the index still counts it, so ids stay
                    // tied to the position in backgrounds: photo_2 keeps its id even when photo_1
                    // has no URL.
                    val url = photo.url ?: return@forEachIndexed
                    PhotoItemViewModel().apply {
                        photoUrl = url
                        // With no thumbnail URL, the full photo is loaded as its thumbnail.
                        thumbnailUrl = photo.thumbnailUrl ?: url
                        photoType = shown
                        itemSelected = selectedItemId == url
                        clickListener = View.OnClickListener { onSelect?.invoke(shown, url) }
                        setFlags.set(0)
                        setFlags.set(1)
                        setFlags.set(2)
                    }.id("photo_$index").addTo(this)
                }
            }
            else -> Unit
        }
        Space8dpModel().id("end").addTo(this)
    }

    /** The entry that adds a colour or uploads a photo. */
    private class AddItemModel(private val icon: Int, private val onClick: () -> Unit) : EpoxyModel<AddColorItemView>() {
        /**
         * buildView makes the view in code, so no layout resource is given.
         */
        override fun getDefaultLayout() = 0

        override fun buildView(parent: ViewGroup): View = AddColorItemView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(view: AddColorItemView) {
            view.findViewById<android.widget.ImageView>(R.id.image_view).setImageResource(icon)
            // The listener is kept on the view as well; unbind clears both, so a recycled view
            // stops calling this entry's onClick.
            view.clickListener = View.OnClickListener { onClick() }
            view.setOnClickListener(view.clickListener)
        }

        override fun unbind(view: AddColorItemView) {
            view.setOnClickListener(null)
            view.clickListener = null
        }

        /**
         * Besides the base model's fields, only the icon is compared, so two entries with the same
         * id and icon count as equal when the list is rebuilt.
         */
        override fun equals(other: Any?) = other is AddItemModel && other.icon == icon && super.equals(other)

        override fun hashCode() = super.hashCode() * 31 + icon
    }
}
