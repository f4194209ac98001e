package models

import tools.ToolItem

/** What a home grid tile does when tapped. */
fun interface ServiceViewClickListener {
    fun onItemClick(item: ToolItem)
}

/** What a tools-sheet tile does when tapped. */
fun interface ServiceBottomSheetClickListener {
    fun onItemClick(item: ToolItem)
}
