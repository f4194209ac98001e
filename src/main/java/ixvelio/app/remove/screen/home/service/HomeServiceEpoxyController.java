/*
 * Builds the home service list from three observed properties, items, callback and adView, each
 * held by a ModelBuildDelegate that requests a rebuild whenever it is set. buildModels walks items
 * in order and adds either an ad row, or a header row followed by a carousel of use-case cards. A
 * card click reaches the callback that is read at click time, so the callback can be set before or
 * after the items.
 */
package ixvelio.app.remove.screen.home.service;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.Carousel;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItemKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;


import ixvelio.app.remove.screen.anime.effects.DispatchingClickListener;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;


public final class HomeServiceEpoxyController extends EpoxyController {

    /**
     * Property descriptors passed to the delegates; indexes 0, 1 and 2 must match items, callback
     * and adView in the getters and setters below.
     */
    static final KProperty[] DELEGATED_PROPERTIES = {
            new MutablePropertyReference1Impl(HomeServiceEpoxyController.class, "items", "getItems()Ljava/util/List;", 0),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(HomeServiceEpoxyController.class, "callback", "getCallback()Lkotlin/jvm/functions/Function1;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(HomeServiceEpoxyController.class, "adView", "getAdView()Landroid/view/View;", 0))
    };
    public static final int $stable = 8;

    private final ReadWriteProperty itemsDelegate;

    private final ReadWriteProperty callbackDelegate;

    private final ReadWriteProperty adViewDelegate;

    public HomeServiceEpoxyController() {
        // Items start as an empty list, so buildModels adds nothing until setItems is called;
        // callback and adView start null.
        this.itemsDelegate = new ModelBuildDelegate(CollectionsKt.emptyList(), this, 0);
        this.callbackDelegate = new ModelBuildDelegate(null, this, 1);
        this.adViewDelegate = new ModelBuildDelegate(null, this, 2);
    }

    // The entry point of DispatchingClickListener kind 3 (a use-case item's click).
    public static void buildModels$lambda$3$lambda$2$lambda$1(HomeServiceEpoxyController controller, HomeServiceUseCaseItem item, View view) {
        // Delegates to the private handler below, which looks up the callback at click time.
        homeServiceItemView$lambda$8$lambda$7$lambda$6$lambda$5(controller, item, view);
    }

    private final void homeServiceAdsView(HomeServiceItem item) {
        View adView = getAdView();
        // With no ad view set, ad items produce no row; setting one later triggers a rebuild that
        // adds it.
        if (adView == null) {
            return;
        }
        HomeServiceAdsViewModel view = new HomeServiceAdsViewModel();
        view.id(item.getId());
        BitSet bitSet = view.setProperties;
        // Bit 0 and adView are set before add, since addTo throws without the bit and the model's
        // state is checked for changes after it is added.
        bitSet.set(0);
        view.adView = adView;
        add(view);
    }

    private final void homeServiceItemView(HomeServiceItem it) {
        HomeServiceItemViewModel homeServiceItem = new HomeServiceItemViewModel();
        homeServiceItem.id(it.getId());
        BitSet bitSet = homeServiceItem.setProperties;
        bitSet.set(0);
        homeServiceItem.item = it;
        add(homeServiceItem);
        HomeServiceCarouselModel carousel = new HomeServiceCarouselModel();
        // The header model already uses the item's id alone, so the carousel combines a fixed
        // string with it to get a distinct id in the same list.
        carousel.id("home_service_carousel", it.getId());
        // Carousel.Padding.dp takes left, top, right, bottom and item spacing: 16 dp at each side,
        // none above or below, and 8 dp between cards.
        Carousel.Padding carouselPadding = Carousel.Padding.dp(16, 0, 16, 0, 8);
        BitSet bitSet2 = carousel.setProperties;
        // These bits select padding over paddingRes and paddingDp, which applyProperties checks in
        // that order; paddingDp is reset to -1 to match.
        bitSet2.set(1);
        bitSet2.clear(5);
        bitSet2.clear(6);
        carousel.paddingDp = -1;
        carousel.padding = carouselPadding;
        List<HomeServiceUseCaseItem> useCases = it.getItems();
        // Presized to the number of use cases, or to 10 when the source is not a Collection.
        ArrayList useCaseModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(useCases, 10));
        for (HomeServiceUseCaseItem item : useCases) {
            HomeServiceUseCaseItemViewModel useCaseModel = new HomeServiceUseCaseItemViewModel();
            useCaseModel.id(item.getId());
            BitSet bitSet3 = useCaseModel.assignedAttributes;
            bitSet3.set(0);
            useCaseModel.item = item;
            // Each card gets its own listener capturing this controller and the card's item, so a
            // click reports that item.
            DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(3, this, item);
            useCaseModel.clickListener = dispatchingClickListener;
            useCaseModels.add(useCaseModel);
        }
        List list = useCaseModels;
        // The models bit is set before add, because the carousel's addTo throws without it.
        bitSet2.set(0);
        carousel.models = list;
        add(carousel);
    }

    private static final void homeServiceItemView$lambda$8$lambda$7$lambda$6$lambda$5(HomeServiceEpoxyController homeServiceEpoxyController, HomeServiceUseCaseItem $it, View it) {
        Intrinsics.checkNotNullParameter($it, "$it");
        // A null callback means the click is ignored.
        Function1 callback = homeServiceEpoxyController.getCallback();
        if (callback != null) {
            callback.invoke($it);
        }
    }

    @Override
    public void buildModels() {
        for (HomeServiceItem item : getItems()) {
            // Each item becomes either an ad row or a header plus carousel, keeping the order of
            // the list.
            if (HomeServiceItemKt.isAds(item)) {
                homeServiceAdsView(item);
            } else {
                homeServiceItemView(item);
            }
        }
    }

    public final View getAdView() {
        KProperty kProperty = DELEGATED_PROPERTIES[2];
        ReadWriteProperty delegate = this.adViewDelegate;
        Object valueOf = delegate.getValue(this, kProperty);
        return (View) valueOf;
    }

    public final Function1 getCallback() {
        KProperty kProperty = DELEGATED_PROPERTIES[1];
        ReadWriteProperty delegate = this.callbackDelegate;
        Object valueOf = delegate.getValue(this, kProperty);
        return (Function1) valueOf;
    }

    public final List<HomeServiceItem> getItems() {
        KProperty kProperty = DELEGATED_PROPERTIES[0];
        ReadWriteProperty delegate = this.itemsDelegate;
        Object valueOf = delegate.getValue(this, kProperty);
        return (List) valueOf;
    }

    public final void setAdView(View view) {
        KProperty kProperty = DELEGATED_PROPERTIES[2];
        ReadWriteProperty writeProperty = this.adViewDelegate;
        writeProperty.setValue(this, kProperty, view);
    }

    public final void setCallback(Function1 callback) {
        KProperty kProperty = DELEGATED_PROPERTIES[1];
        ReadWriteProperty writeProperty = this.callbackDelegate;
        writeProperty.setValue(this, kProperty, callback);
    }

    public final void setItems(List<HomeServiceItem> items) {
        // Rejects a null list; any new list, even an equal one, triggers a rebuild through the
        // delegate.
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        KProperty kProperty = DELEGATED_PROPERTIES[0];
        ReadWriteProperty writeProperty = this.itemsDelegate;
        writeProperty.setValue(this, kProperty, items);
    }
}
