/*
 * Describes one sticker by its URL and derives a file name once, at construction. Equality and
 * hashing use the URL alone, while the file name serves as the Epoxy model id in
 * StickerItemEpoxyController.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import h1.j_2;

import rj.k_2;

public final class StickerItem {

    public final String url;

    // Part of the url after its last '/'.
    public final String fileName;

    public StickerItem(String str) {
        oh.d_2.n(str, "url");
        this.url = str;
        // If k_2.P0 returns -1, the +1 makes the substring start at 0, and fileName is then the
        // whole url.
        String str2 = str.substring(k_2.P0(str, '/', 0, 6) + 1);
        oh.d_2.m(str2, "this as java.lang.String).substring(startIndex)");
        this.fileName = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerItem) || !oh.d_2.g(this.url, ((StickerItem) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StickerItem(url=");
        return j_2.m(sb2, this.url, ")");
    }
}
