package catalog

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabDefaults

/**
 * The tabs StickerMenuView binds: page 0 is the recent stickers (StickerTabDefaults.DEFAULT_TAB),
 * the others come from the catalogue (EditorViewModel.stickers / loadStickers()).
 */
data class StickerCatalog(val tabs: List<StickerTab>) {
    companion object {
        /** The catalogue's tabs behind the recent-stickers tab, as the menu's pager expects. */
        @JvmStatic
        fun withRecents(catalogTabs: List<StickerTab>): StickerCatalog =
            StickerCatalog(listOf(StickerTabDefaults.DEFAULT_TAB) + catalogTabs)
    }
}
