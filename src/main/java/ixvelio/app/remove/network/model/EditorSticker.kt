package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** stickers/stickers.json: the photo editor's sticker tabs. */
data class EditorSticker(
    @SerializedName("sticker_tab")
    val stickerTab: List<EditorStickerTab>? = null
)

/** One tab: its icon and the URLs of its stickers. */
data class EditorStickerTab(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("stickers")
    val stickers: List<String> = emptyList()
)
