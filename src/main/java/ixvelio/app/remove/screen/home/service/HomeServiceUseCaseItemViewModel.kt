/*
 * Describes one home-screen use-case tile for an Epoxy list: it builds the view in code, pushes
 * the item and click listener into it, then sizes and fills the view from the item. The item must
 * be present before `addTo`, and `bind` must run before `handlePostBind`, since post-bind reads
 * `view.item` and `view.clickListener`. `equals` and `hashCode` compare the item and only whether
 * a listener exists, and the diffing `bind` follows the same rule.
 */
package ixvelio.app.remove.screen.home.service

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.BitSet
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import util.dpToPx

class HomeServiceUseCaseItemViewModel : EpoxyModel<HomeServiceUseCaseItemView>(),
    GeneratedModel<HomeServiceUseCaseItemView> {

    @JvmField
    var item: HomeServiceUseCaseItem? = null

    /**
     * `addTo` checks bit 0, which stands for the item.
     */
    @JvmField
    val assignedAttributes = BitSet(2)

    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: HomeServiceUseCaseItemView, position: Int) {
        // Throws when the model's state differs from its state when it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    @SuppressLint("CheckResult")
    override fun handlePostBind(view: HomeServiceUseCaseItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // These are pixel values. At density 3, the 16dp horizontal margin is 48px and the 8dp gap
        // is 24px.
        val marginHorizontal = 16f.dpToPx(view.context)
        val margin = 8f.dpToPx(view.context)
        val screenWidth = view.resources.displayMetrics.widthPixels
        // Example on a 1080px screen at density 3: "1" gives 984x492, "1.25" gives 806x403, "2"
        // gives 480x480, and any other value gives 393x393.
        val (width, height) = when (view.item.gridCol) {
            "1" -> {
                val width = (screenWidth - 2 * marginHorizontal).toInt()
                width to (width / 2)
            }
            "1.25" -> {
                val width = ((screenWidth - marginHorizontal - margin) * 4 / 5f).toInt()
                width to (width / 2)
            }
            "2" -> {
                val width = ((screenWidth - 2 * marginHorizontal - margin) / 2f).toInt()
                width to width
            }
            else -> {
                val width = ((screenWidth - marginHorizontal - margin * 2) / 5f * 2).toInt()
                width to width
            }
        }

        var actualHeight = height
        // Only an exact "w:h" pair of integers replaces the height. Integer division happens
        // first, so "16:9" at width 984 gives 984/16=61, times 9, which is 549.
        view.item.ratio?.split(":")
            ?.mapNotNull { it.toIntOrNull() }
            ?.takeIf { it.size == 2 }
            ?.let { (widthRatio, heightRatio) ->
                actualHeight = (width / widthRatio) * heightRatio
            }

        // Replaces the WRAP_CONTENT params set in `buildView` with the computed pixel size.
        view.layoutParams = view.layoutParams.apply {
            this.width = width
            this.height = actualHeight
        }

        with(view.binding) {
            title.isVisible = view.item.showTitle
            title.text = view.item.title
            iconPro.isVisible = view.item.showProIcon

            val imageView = image
            val isGif = !view.item.gifUrl.isBlank()
            // A non-blank `gifUrl` takes priority, and `imageUrl` is then ignored.
            if (isGif) {
                Glide.with(imageView).asGif()
                    .load(view.item.gifUrl)
                    .centerCrop()
                    .into(imageView)
            } else {
                val imageUrl = view.item.imageUrl
                Glide.with(imageView).asDrawable()
                    .load(imageUrl)
                    .centerCrop()
                    .into(imageView)
            }
        }

        view.setOnClickListener(view.clickListener)
    }

    override fun addTo(controller: EpoxyController) {
        // Rejects the model when no item has been recorded in `assignedAttributes`.
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: HomeServiceUseCaseItemView, previousModel: EpoxyModel<*>) {
        // When the previous model is not of this type, every field is pushed. Otherwise only the
        // fields that changed are pushed.
        if (previousModel !is HomeServiceUseCaseItemViewModel) {
            view.clickListener = clickListener
            view.item = item!!
        } else {
            val clickListener = this.clickListener
            // Only a change between null and non-null counts. Swapping one non-null listener for
            // another leaves the old listener on the view.
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (item != previousModel.item) {
                view.item = item!!
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HomeServiceUseCaseItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        // Listeners count as equal when both are null or both are non-null. This matches
        // `hashCode` and the diffing `bind`.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun bind(view: HomeServiceUseCaseItemView) {
        view.clickListener = clickListener
        view.item = item!!
    }

    override fun buildView(parent: ViewGroup): HomeServiceUseCaseItemView {
        val context = parent.context
        // The view is built in code with a null attribute set, so `getDefaultLayout` is never
        // needed.
        return HomeServiceUseCaseItemView(context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four model listener slots that are never set
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * The tile always fills the full grid row, whatever `gridCol` says.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Returns this model so calls can be chained.
     */
    override fun id(id: Long): EpoxyModel<HomeServiceUseCaseItemView> {
        super.id(id)
        return this
    }

    override fun unbind(view: HomeServiceUseCaseItemView) {
        // Drops the listener so a recycled view holds no reference to it.
        view.clickListener = null
    }

    override fun toString(): String {
        return "HomeServiceUseCaseItemViewModel_{item_HomeServiceUseCaseItem=$item, clickListener_OnClickListener=$clickListener}" +
            super.toString()
    }
}
