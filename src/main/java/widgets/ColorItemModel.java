/*
 * Describes one swatch for an Epoxy list: addTo checks the colour was marked set, bind sizes and
 * paints the swatch and shows the ring, and unbind drops the listener; equals and hashCode let
 * Epoxy skip rebinding unchanged models.
 */
package widgets;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.BitSet;
import java.util.Objects;

import app.util.delay.DimensionUtils;
import ixvelio.app.remove.R;

/**
 * One round colour swatch: its colour string (required), its size in dp, whether it is the selected
 * one (a ring around it) and its click listener.
 */
public class ColorItemModel extends EpoxyModelWithHolder<ColorItemHolder> {
    /**
     * Only bit 0 is read, by addTo, where it stands for the colour having been assigned.
     */
    public final BitSet assignedAttributes = new BitSet(1);
    public String color;
    public float size;
    public boolean itemSelected;
    public android.view.View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_profile_photo_color;
    }

    @Override
    protected ColorItemHolder createNewHolder(ViewParent parent) {
        return new ColorItemHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        }
    }

    @Override
    public void bind(ColorItemHolder holder) {
        // size is in dp, turned to pixels and applied to both width and height so the oval stays a
        // circle.
        int px = DimensionUtils.dpToPx(size);
        ViewGroup.LayoutParams params = holder.swatch.getLayoutParams();
        params.width = px;
        params.height = px;
        holder.swatch.setLayoutParams(params);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on a
        // string it cannot parse.
        circle.setColor(Color.parseColor(color));
        // A thin outline keeps a white swatch visible on the light screen.
        circle.setStroke(DimensionUtils.dpToPx(1f), 0x33000000);
        holder.swatch.setBackground(circle);
        // INVISIBLE, not GONE, keeps the ring's space, so selecting a swatch does not shift the
        // layout.
        holder.selectedRing.setVisibility(itemSelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        holder.root.setSelected(itemSelected);
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(ColorItemHolder holder) {
        // Clearing the listener keeps a recycled holder from firing the previous model's click.
        holder.root.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColorItemModel) || !super.equals(other)) {
            return false;
        }
        ColorItemModel that = (ColorItemModel) other;
        // Listeners are compared only by being null or not, so a model that differs only in its
        // listener object is equal and Epoxy does not rebind for it.
        return Objects.equals(color, that.color) && size == that.size && itemSelected == that.itemSelected
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), color, size, itemSelected, clickListener != null);
    }
}
