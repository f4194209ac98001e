package databinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** View binding of fragment_effects (one category's grid of styles). */
public final class FragmentEffectsBinding {
    public final EpoxyRecyclerView root;
    public final EpoxyRecyclerView recycler;

    public FragmentEffectsBinding(EpoxyRecyclerView root, EpoxyRecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }
}
