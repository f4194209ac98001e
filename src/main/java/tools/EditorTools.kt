package tools

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem

/** Whether any adjustment is away from its default. */
fun hasAdjustments(items: List<AdjustItem>): Boolean = items.any { it.adjuster != null }

/** Crop is an editing tool: it has its own bar (close/apply) and always counts as a change. */
fun isEditingTool(tool: EditorNavigationItem?): Boolean = tool == EditorNavigationItem.CROP

/** Stickers and text place graphics over the photo. */
fun isGraphicTool(tool: EditorNavigationItem?): Boolean = tool?.isTextOrStickers() == true
