/*
 * Describes one horizontal carousel of use-case models. In setProperties, bit 0 is models, 1
 * padding, 3 numViewsToShowOnScreen, 4 initialPrefetchItemCount, 5 paddingRes and 6 paddingDp.
 * Only models, padding and paddingDp hold stored values; the rest are fixed at false, 0.0 or 0. A
 * first bind goes through applyProperties, a rebind pushes only what differs, and unbind empties
 * the carousel.
 */
package ixvelio.app.remove.screen.home.service;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.Carousel;

import java.util.BitSet;
import java.util.List;

import com.airbnb.epoxy.EpoxyViewHolder;

public final class HomeServiceCarouselModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 must be set before the model is added, as addTo enforces; the controller sets bits 0
     * and 1 and clears 5 and 6.
     */
    public final BitSet setProperties = new BitSet(7);

    public List models;

    public Carousel.Padding padding = null;

    /**
     * Starts at -1, and the controller writes -1 again when it chooses padding instead; equals and
     * hashCode still include it.
     */
    public int paddingDp = -1;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        HomeServiceCarouselView homeServiceCarouselView = (HomeServiceCarouselView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setProperties.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        HomeServiceCarouselView homeServiceCarouselView = (HomeServiceCarouselView) obj;
        if (!(previousModel instanceof HomeServiceCarouselModel)) {
            applyProperties(homeServiceCarouselView);
            return;
        }
        HomeServiceCarouselModel that = (HomeServiceCarouselModel) previousModel;
        BitSet bitSet = setProperties;
        BitSet bitSet2 = that.setProperties;
        // If this model set padding, it is reapplied only when the previous model had no padding
        // bit or held a padding that is not equal.
        if (bitSet.get(1)) {
            if (bitSet2.get(1)) {
                Carousel.Padding k_2Var = padding;
                boolean changed = k_2Var != null ? !k_2Var.equals(that.padding) : that.padding != null;
                if (changed) {
                    homeServiceCarouselView.setPadding(padding);
                }
            } else {
                homeServiceCarouselView.setPadding(padding);
            }
        } else if (!bitSet.get(5)) {
            if (bitSet.get(6)) {
                int i4 = paddingDp;
                if (i4 != that.paddingDp) {
                    homeServiceCarouselView.setPaddingDp(i4);
                }
            } else if (bitSet2.get(1) || bitSet2.get(5) || bitSet2.get(6)) {
                homeServiceCarouselView.setPaddingDp(paddingDp);
            }
        }
        if (bitSet.get(3)) {
            // Both compared values are the fixed 0.0F, so they compare equal and the count is not
            // reapplied on a rebind.
            if (Float.compare(0.0F, 0.0F) != 0) {
                homeServiceCarouselView.setNumViewsToShowOnScreen(0.0F);
            }
        } else if (!bitSet.get(4) && (bitSet2.get(3) || bitSet2.get(4))) {
            homeServiceCarouselView.setNumViewsToShowOnScreen(0.0F);
        }
        List list = models;
        List thatModels = that.models;
        // List.equals compares element by element, so a rebuilt list of equal models skips
        // setModels.
        boolean changed = list != null ? !list.equals(thatModels) : thatModels != null;
        if (changed) {
            homeServiceCarouselView.setModels(models);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeServiceCarouselModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HomeServiceCarouselModel that = (HomeServiceCarouselModel) obj;
        List list = models;
        List thatModels = that.models;
        boolean changed = list != null ? !list.equals(thatModels) : thatModels != null;
        if (changed) {
            return false;
        }
        Carousel.Padding thatPadding = that.padding;
        boolean changed2 = padding != null ? !padding.equals(thatPadding) : thatPadding != null;
        if (changed2) {
            return false;
        }
        if (Float.compare(0.0F, 0.0F) != 0) {
            return false;
        }
        return paddingDp == that.paddingDp;
    }

    @Override
    public void bind(Object obj) {
        applyProperties((HomeServiceCarouselView) obj);
    }

    @Override
    public View buildView(ViewGroup parent) {
        HomeServiceCarouselView c = new HomeServiceCarouselView(parent.getContext());
        c.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return c;
    }

    @Override
    public int hashCode() {
        int super_hashCode = super.hashCode() * 28629151;
        List list = models;
        // Each fixed attribute adds 0 between the multiplications by 31, so only the base hash,
        // models, padding and paddingDp change the result; int overflow wraps silently.
        int f = super_hashCode + (list != null ? list.hashCode() : 0);
        f *= 31;
        int f2 = padding != null ? padding.hashCode() : 0;
        return ((((((((((f + f2) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + paddingDp;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object obj) {
        // Clearing on unbind keeps a recycled carousel from holding the previous row's models.
        EpoxyRecyclerView epoxyRecyclerView = (HomeServiceCarouselView) obj;
        epoxyRecyclerView.clear();
    }

    @Override
    public String toString() {
        return "HomeServiceCarouselModel_{models_List=" + (Object) models + ", padding_Padding=" + (Object) padding + ", hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int=" + paddingDp + "}" + super.toString();
    }

    public void applyProperties(HomeServiceCarouselView homeServiceCarouselView) {
        BitSet bitSet = setProperties;
        // Padding is chosen in the order padding, paddingRes, paddingDp, so a padding setter is
        // always called; with no bit set, the stored paddingDp is used.
        if (bitSet.get(1)) {
            homeServiceCarouselView.setPadding(padding);
        } else if (bitSet.get(5)) {
            homeServiceCarouselView.setPaddingRes(0);
        } else {
            if (bitSet.get(6)) {
                homeServiceCarouselView.setPaddingDp(paddingDp);
            } else {
                homeServiceCarouselView.setPaddingDp(paddingDp);
            }
        }
        homeServiceCarouselView.setHasFixedSize(false);
        // The view count takes priority over the prefetch count; with neither bit set, the count
        // is still set to 0.0F.
        if (bitSet.get(3)) {
            homeServiceCarouselView.setNumViewsToShowOnScreen(0.0F);
        } else if (bitSet.get(4)) {
            homeServiceCarouselView.setInitialPrefetchItemCount(0);
        } else {
            homeServiceCarouselView.setNumViewsToShowOnScreen(0.0F);
        }
        homeServiceCarouselView.setModels(models);
    }
}
