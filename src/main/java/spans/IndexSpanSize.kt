package spans

import com.airbnb.epoxy.EpoxyModel

/**
 * Span size of a tool tile: the grid's spans shared among [columns] tiles a row (4 a row in home's
 * 12-span grid, 3 in the tools sheet's 6). [index] is the tile's place in its list.
 */
class IndexSpanSize(val index: Int, private val columns: Int) : EpoxyModel.SpanSizeOverrideCallback {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / columns
}
