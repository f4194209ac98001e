package ixvelio.app.remove.screen.home.service;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.k_2;
import com.google.android.gms.internal.measurement.m3_2;

import ij.n_2;
import ij.x_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import n0.ReflectionHelper;

import ixvelio.app.remove.screen.anime.effects.DispatchingClickListener;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;

import vi.o_2;
import vi.t_2;

/**
 * Builds the home service list: one ad row per item that m3_2.I accepts, otherwise a title row
 * followed by a carousel of that item's use cases.
 */
public final class HomeServiceEpoxyController extends EpoxyController {

    /**
     * Indexed 0 items, 1 callback, 2 adView; the getters and setters read fixed positions, so this
     * order must stay as it is.
     */
    static final pj.f_2[] DELEGATED_PROPERTIES = {
            new n_2(HomeServiceEpoxyController.class, "items", "getItems()Ljava/util/List;", 0),
            ReflectionHelper.i(HomeServiceEpoxyController.class, "callback", "getCallback()Lkotlin/jvm/functions/Function1;", 0, x_2.a),
            ReflectionHelper.i(HomeServiceEpoxyController.class, "adView", "getAdView()Landroid/view/View;", 0, x_2.a)
    };
    public static final int $stable = 8;

    private final lj.c_2 itemsDelegate;

    private final lj.c_2 callbackDelegate;

    private final lj.c_2 adViewDelegate;

    public HomeServiceEpoxyController() {
        // Items start at t_2.c, while callback and adView start null. The index given to each
        // delegate matches its slot in DELEGATED_PROPERTIES.
        this.itemsDelegate = new ModelBuildDelegate(t_2.c, this, 0);
        this.callbackDelegate = new ModelBuildDelegate(null, this, 1);
        this.adViewDelegate = new ModelBuildDelegate(null, this, 2);
    }

    // Entry point used by the click listener of each use-case item.
    public static void dispatchUseCaseClick(HomeServiceEpoxyController controller, HomeServiceUseCaseItem item, View view) {
        homeServiceItemView$lambda$8$lambda$7$lambda$6$lambda$5(controller, item, view);
    }

    /**
     * With no ad view set, no model is added and the ad row is simply absent.
     */
    private final void homeServiceAdsView(HomeServiceItem item) {
        View adView = getAdView();
        if (adView == null) {
            return;
        }
        HomeServiceAdsViewModel view = new HomeServiceAdsViewModel();
        view.m(item.getId());
        // Bit 0 records that adView was supplied; without it the model's c throws "A value is
        // required for setAdView".
        BitSet bitSet = view.setProperties;
        bitSet.set(0);
        view.q();
        view.adView = adView;
        add(view);
    }

    private final void homeServiceItemView(HomeServiceItem it) {
        HomeServiceItemViewModel homeServiceItem = new HomeServiceItemViewModel();
        homeServiceItem.m(it.getId());
        BitSet bitSet = homeServiceItem.setProperties;
        bitSet.set(0);
        homeServiceItem.q();
        homeServiceItem.item = it;
        add(homeServiceItem);
        HomeServiceCarouselModel carousel = new HomeServiceCarouselModel();
        carousel.m("home_service_carousel");
        k_2 carouselPadding = new k_2();
        BitSet bitSet2 = carousel.setProperties;
        // Bit 1 selects the padding object and bits 5 and 6, the other padding choices, are
        // cleared. paddingDp goes back to -1, so applyProperties uses only carouselPadding.
        bitSet2.set(1);
        bitSet2.clear(5);
        bitSet2.clear(6);
        carousel.paddingDp = -1;
        carousel.q();
        carousel.padding = carouselPadding;
        List<HomeServiceUseCaseItem> useCases = it.getItems();
        // Presized to the number of use cases.
        ArrayList useCaseModels = new ArrayList<>(o_2.S0(useCases));
        for (HomeServiceUseCaseItem item : useCases) {
            HomeServiceUseCaseItemViewModel useCaseModel = new HomeServiceUseCaseItemViewModel();
            useCaseModel.m(item.getId());
            BitSet bitSet3 = useCaseModel.changedFlags;
            bitSet3.set(0);
            useCaseModel.q();
            useCaseModel.item = item;
            DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(3, this, item);
            useCaseModel.q();
            useCaseModel.clickListener = dispatchingClickListener;
            useCaseModels.add(useCaseModel);
        }
        List list = useCaseModels;
        // Bit 0 marks models as set; the carousel's c throws "A value is required for setModels"
        // without it.
        bitSet2.set(0);
        carousel.q();
        carousel.models = list;
        add(carousel);
    }

    /**
     * The clicked View is ignored and only the use case is forwarded. A null callback means the
     * click is dropped.
     */
    private static final void homeServiceItemView$lambda$8$lambda$7$lambda$6$lambda$5(HomeServiceEpoxyController homeServiceEpoxyController, HomeServiceUseCaseItem $it, View it) {
        oh.d_2.n($it, "$it");
        hj.c_2 callback = homeServiceEpoxyController.getCallback();
        if (callback != null) {
            callback.invoke($it);
        }
    }

    @Override
    public void buildModels() {
        // An empty items list produces no models at all.
        for (HomeServiceItem item : getItems()) {
            if (m3_2.I(item)) {
                homeServiceAdsView(item);
            } else {
                homeServiceItemView(item);
            }
        }
    }

    public final View getAdView() {
        pj.f_2 kProperty = DELEGATED_PROPERTIES[2];
        lj.c_2 delegate = this.adViewDelegate;
        Object valueOf = delegate.a(this, kProperty);
        return (View) valueOf;
    }

    public final hj.c_2 getCallback() {
        pj.f_2 kProperty = DELEGATED_PROPERTIES[1];
        lj.c_2 delegate = this.callbackDelegate;
        Object valueOf = delegate.a(this, kProperty);
        return (hj.c_2) valueOf;
    }

    public final List<HomeServiceItem> getItems() {
        pj.f_2 kProperty = DELEGATED_PROPERTIES[0];
        lj.c_2 delegate = this.itemsDelegate;
        Object valueOf = delegate.a(this, kProperty);
        return (List) valueOf;
    }

    public final void setAdView(View view) {
        pj.f_2 kProperty = DELEGATED_PROPERTIES[2];
        lj.c_2 writeProperty = this.adViewDelegate;
        writeProperty.b(this, view, kProperty);
    }

    public final void setCallback(hj.c_2 callback) {
        pj.f_2 kProperty = DELEGATED_PROPERTIES[1];
        lj.c_2 writeProperty = this.callbackDelegate;
        writeProperty.b(this, callback, kProperty);
    }

    public final void setItems(List<HomeServiceItem> items) {
        oh.d_2.n(items, "<set-?>");
        pj.f_2 kProperty = DELEGATED_PROPERTIES[0];
        lj.c_2 writeProperty = this.itemsDelegate;
        writeProperty.b(this, items, kProperty);
    }
}
