/*
 * Binds one sticker page whose whole layout is a single EpoxyRecyclerView, so root and
 * recyclerView are the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** Binding of editor_sticker_page: one page of the sticker pager, a grid of stickers. */
public final class StickerPageBinding {
    public final EpoxyRecyclerView root;
    public final EpoxyRecyclerView recyclerView;

    public StickerPageBinding(EpoxyRecyclerView root) {
        this.root = root;
        this.recyclerView = root;
    }

    public static StickerPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // inflate takes the parent so the page's layout params are resolved against it, while
        // false leaves attaching to the pager.
        return new StickerPageBinding((EpoxyRecyclerView) inflater.inflate(R.layout.editor_sticker_page, parent, false));
    }
}
