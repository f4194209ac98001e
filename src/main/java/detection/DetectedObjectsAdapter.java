/*
 * Keeps the detected objects in items, their decoded thumbnails in a cache keyed by mask id, and
 * the chosen mask ids in a set, then draws each row from those three. prepareItems must run after
 * items are filled and before rows are bound, or rows show no picture. updateSelection rebuilds
 * the set from the items' own flags, and setSelected changes both the flags and the set for a
 * group of ids. A tap flips one item's flag, rebuilds the set, redraws that row and then tells
 * onItemClick.
 */
package detection;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import helper.ImageHelpersKt;
import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The list of AiDetectedObjectsView: one thumbnail (the object's crop) per detected object, marked
 * when chosen. A tap toggles the object and reports its mask id and new state to onItemClick.
 */
public final class DetectedObjectsAdapter extends RecyclerView.Adapter<DetectedObjectsAdapter.Holder> {
    /**
     * The list is public and mutable, and filling it triggers no redraw, so callers must call
     * prepareItems and the adapter's notify methods themselves.
     */
    public final ArrayList<DetectObjectModel> items = new ArrayList<>();
    public Function2<String, Boolean, Unit> onItemClick;
    /**
     * Both the cache and the set are keyed by mask id, so two items with the same id share one
     * thumbnail and one selection state.
     */
    private final Map<String, Bitmap> thumbnails = new HashMap<>();
    private final Set<String> selected = new HashSet<>();

    public ArrayList<DetectObjectModel> getItems() {
        return items;
    }

    /** Decodes the thumbnail of each item not decoded yet; switching tabs reuses the earlier ones. */
    public void prepareItems() {
        for (DetectObjectModel item : items) {
            String id = item.getRequiredMaskId();
            if (!thumbnails.containsKey(id)) {
                // Decoding runs once per id on the calling thread. Whatever base64ToBitmap returns
                // is stored, and since containsKey is then true, that id is never decoded again.
                thumbnails.put(id, ImageHelpersKt.base64ToBitmap(item.getMaskImageBase64()));
            }
        }
    }

    /** Reads which items are chosen back from the objects. */
    public void updateSelection() {
        // The set is cleared first so that ids of items no longer chosen, or no longer in the
        // list, drop out.
        selected.clear();
        for (DetectObjectModel item : items) {
            if (item.isSelected()) {
                selected.add(item.getRequiredMaskId());
            }
        }
    }

    /** Chooses or drops the listed objects and redraws their items. */
    public void setSelected(Set<?> maskIds, boolean isSelected) {
        for (int i = 0; i < items.size(); i++) {
            DetectObjectModel item = items.get(i);
            String id = item.getRequiredMaskId();
            // Items whose id is not listed are skipped, and a listed id with no matching item
            // changes nothing.
            if (!maskIds.contains(id)) {
                continue;
            }
            item.setSelected(isSelected);
            if (isSelected) {
                selected.add(id);
            } else {
                selected.remove(id);
            }
            // Only rows whose state changed are redrawn. For example, ids {a, c} over items a, b,
            // c redraw positions 0 and 2.
            notifyItemChanged(i);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detected_object, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DetectObjectModel item = items.get(position);
        String id = item.getRequiredMaskId();
        // The row's look comes from the set, not the item's flag, so it lags behind if a flag is
        // changed directly without updateSelection.
        boolean isSelected = selected.contains(id);
        holder.thumbnail.setImageBitmap(thumbnails.get(id));
        holder.check.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(isSelected);
        // The listener captures this item and id and is replaced on each bind, so a recycled row
        // acts on the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // The new state comes from the item's flag, so false becomes true, and the whole set
            // is then rebuilt rather than toggled.
            boolean now = !item.isSelected();
            item.setSelected(now);
            updateSelection();
            // getBindingAdapterPosition gives the row's current position, which is NO_POSITION
            // (-1) while the row is being removed.
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (onItemClick != null) {
                // The callback receives the mask id and the new state after the row is redrawn.
                // With no callback set, the tap still changes the selection.
                onItemClick.invoke(id, now);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView check;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgObject);
            check = view.findViewById(R.id.imgSelected);
        }
    }
}
