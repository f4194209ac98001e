/*
 * Holds one sticker tab as a value: its sticker list, an icon URL and a drawable resource id.
 * equals, hashCode and toString all cover these three fields, so two tabs with the same content
 * are interchangeable, and StickerTabEpoxyController uses toString as the model id.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import h1.j_2;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;

import hashing.HashMixer;

public final class StickerTab {

    public final List<StickerItem> stickers;

    public final String iconUrl;

    public final int resId;

    /**
     * Arguments come as list, resource id, URL, which differs from the field order, and the list
     * is stored as given rather than copied.
     */
    public StickerTab(List list, int i10, String str) {
        oh.d_2.n(str, "iconUrl");
        this.stickers = list;
        this.iconUrl = str;
        this.resId = i10;
    }

    /** The tab's icon resource; 0 or less when the icon is loaded from iconUrl. */
    public final int getIconRes() {
        return this.resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerTab)) {
            return false;
        }
        StickerTab stickerTab = (StickerTab) obj;
        if (oh.d_2.g(this.stickers, stickerTab.stickers) && oh.d_2.g(this.iconUrl, stickerTab.iconUrl) && this.resId == stickerTab.resId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same three fields that equals compares, so equal tabs hash alike.
        return Integer.hashCode(this.resId) + HashMixer.combineHash(this.iconUrl, this.stickers.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StickerTab(stickers=");
        sb2.append(this.stickers);
        sb2.append(", iconUrl=");
        sb2.append(this.iconUrl);
        sb2.append(", resId=");
        return j_2.l(sb2, this.resId, ")");
    }
}
