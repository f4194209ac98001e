package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** Binding of editor_text_page: one page of the text menu, a grid of presets. */
public final class TextItemListBinding {
    public final EpoxyRecyclerView root;
    public final EpoxyRecyclerView recyclerView;

    public TextItemListBinding(EpoxyRecyclerView root) {
        this.root = root;
        this.recyclerView = root;
    }

    public static TextItemListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new TextItemListBinding((EpoxyRecyclerView) inflater.inflate(R.layout.editor_text_page, parent, false));
    }
}
