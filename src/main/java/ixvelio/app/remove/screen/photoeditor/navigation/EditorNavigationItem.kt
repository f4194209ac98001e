package ixvelio.app.remove.screen.photoeditor.navigation

import ixvelio.app.remove.R

/** The editor's tools, in the order of the bottom bar. Stickers and text share one layer group. */
enum class EditorNavigationItem(override val title: Int, override val iconRes: Int) : EditorTool {
    FILTER(R.string.editor_tool_filter, R.drawable.ic_editor_tool),
    CROP(R.string.editor_tool_crop, R.drawable.ic_editor_tool),
    ADJUST(R.string.editor_tool_adjust, R.drawable.ic_editor_tool),
    STICKERS(R.string.editor_tool_stickers, R.drawable.ic_editor_tool),
    TEXT(R.string.editor_tool_text, R.drawable.ic_editor_tool);

    fun isTextOrStickers(): Boolean = this == STICKERS || this == TEXT

    /** A tool is in its own group, except stickers and text, which both place graphics. */
    fun isSameToolGroup(other: EditorNavigationItem?): Boolean =
        this == other || (isTextOrStickers() && other?.isTextOrStickers() == true)
}
