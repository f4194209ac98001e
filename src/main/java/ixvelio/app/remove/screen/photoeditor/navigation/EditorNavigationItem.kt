package ixvelio.app.remove.screen.photoeditor.navigation

/** The editor's tools, in the order of the bottom bar. Stickers and text share one layer group. */
enum class EditorNavigationItem {
    FILTER, CROP, ADJUST, STICKERS, TEXT;

    fun isTextOrStickers(): Boolean = this == STICKERS || this == TEXT

    /** A tool is in its own group, except stickers and text, which both place graphics. */
    fun isSameToolGroup(other: EditorNavigationItem?): Boolean =
        this == other || (isTextOrStickers() && other?.isTextOrStickers() == true)
}
