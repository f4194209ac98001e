package lists;

import java.util.ArrayList;

/** A plain growable list that the app's typed lists (EditorStickerList) and the decompiled Gson models extend. */
public class BaseList<T> extends ArrayList<T> {
}
