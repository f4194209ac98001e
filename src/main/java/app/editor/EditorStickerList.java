/*
 * Names a BaseList specialised to EditorSticker elements; it adds no members of its own.
 */
package app.editor;

import lists.BaseList;
import ixvelio.app.remove.network.model.EditorSticker;

public final class EditorStickerList extends BaseList<EditorSticker> {
}
