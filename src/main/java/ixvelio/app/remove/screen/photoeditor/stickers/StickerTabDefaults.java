/*
 * Provides one shared tab built from t_2.c, the clock drawable and an iconUrl of "".
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import ixvelio.app.remove.R;

import vi.t_2;

public abstract class StickerTabDefaults {

    public static final StickerTab DEFAULT_TAB = new StickerTab(t_2.c, R.drawable.ic_clock_24, "");
}
