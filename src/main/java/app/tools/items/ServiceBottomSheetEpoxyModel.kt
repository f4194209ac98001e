/*
 * Renders one tool entry of a bottom sheet through Epoxy: bind copies the item's title, icon and
 * background into the holder's views, sizes the row from the chosen style and attaches the click
 * listener to the row container.
 */
package app.tools.items

import android.view.View
import androidx.core.view.updateLayoutParams
import tools.ToolItem as Service
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R

@EpoxyModelClass(layout = R.layout.view_service_bottom_sheet)
abstract class ServiceBottomSheetEpoxyModel : EpoxyModelWithHolder<ToolItemHolder>() {

    @EpoxyAttribute
    lateinit var service: Service

    @EpoxyAttribute
    lateinit var style: BottomSheetStyle

    /**
     * DoNotHash leaves the listener out of the model's equality, so a new listener instance alone
     * does not make Epoxy see the model as changed and rebind it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: ToolItemHolder) {
        holder.container.setOnClickListener(clickListener)

        holder.titleView.setText(service.title)
        holder.iconView.setImageResource(service.iconRes)
        holder.container.setBackgroundResource(service.background)

        // Only SMALL selects the small height dimension; any other style value falls back to the
        // medium height.
        holder.container.updateLayoutParams {
            height = holder.container.resources.getDimensionPixelSize(
                if (style == BottomSheetStyle.SMALL) R.dimen.tool_bottom_sheet_item_height_small
                else R.dimen.tool_bottom_sheet_item_height_medium
            )
        }

        // The label is only shown for the object removal service
        holder.labelView.visibility = if (service.id == "remove_object") View.VISIBLE else View.GONE
    }
}
