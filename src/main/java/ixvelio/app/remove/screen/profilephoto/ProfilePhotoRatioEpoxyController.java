/*
 * Builds the print-size list of the profile-photo screen with Epoxy. selectedItem, callbacks and
 * items are each backed by a RatioModelObservable that requests a model build. buildModels emits
 * one ProfilePhotoRatioViewModel per ratio, flagging the one equal to selectedItem. A click sets
 * selectedItem and then passes the ratio to callbacks, which RatioControllerFactory wires to
 * RatioSelectedHandler.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.List;

import listeners.ClickReference;
import ixvelio.app.remove.data.ProfilePhotoConfig;
import kotlin.jvm.functions.Function1;

public final class ProfilePhotoRatioEpoxyController extends EpoxyController {
    /**
     * Index 0 is selectedItem, 1 is callbacks and 2 is items; the accessors depend on this order.
     */
    static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public static final int $stable;

    private final lj.c_2 selectedItem$delegate = new RatioModelObservable(null, this, 0);

    private final lj.c_2 callbacks$delegate = new RatioModelObservable(null, this, 1);

    private final lj.c_2 items$delegate;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[3];
        ij.n_2 selectedItemProperty = new ij.n_2(ProfilePhotoRatioEpoxyController.class, "selectedItem",
                "getSelectedItem()Lsnapedit/app/remove/data/ProfilePhotoConfig$ProfilePhotoRatio;", 0);
        ij.y_2 factory = ij.x_2.a;
        properties[0] = selectedItemProperty;
        properties[1] = n0.b_2.i(ProfilePhotoRatioEpoxyController.class, "callbacks",
                "getCallbacks()Lkotlin/jvm/functions/Function1;", 0, factory);
        properties[2] = n0.b_2.i(ProfilePhotoRatioEpoxyController.class, "items", "getItems()Ljava/util/List;", 0, factory);
        $$delegatedProperties = properties;
        $stable = 8;
    }

    /**
     * Only items gets a non-null starting value; selectedItem and callbacks start from null.
     */
    public ProfilePhotoRatioEpoxyController() {
        vi.t_2 value = vi.t_2.c;
        items$delegate = new RatioModelObservable(value, this, 2);
    }

    /**
     * Static click entry that forwards every argument to selectRatio.
     */
    public static void onRatioClick(ProfilePhotoRatioEpoxyController controller, ProfilePhotoConfig.ProfilePhotoRatio item,
            ProfilePhotoRatioViewModel model, RatioItemView holder, View view, int position) {
        selectRatio(controller, item, model, holder, view, position);
    }

    @Override
    public void buildModels() {
        colorViews();
    }

    public final Function1<Object, Object> getCallbacks() {
        return (Function1<Object, Object>) callbacks$delegate.a(this, $$delegatedProperties[1]);
    }

    public final List<ProfilePhotoConfig.ProfilePhotoRatio> getItems() {
        return (List<ProfilePhotoConfig.ProfilePhotoRatio>) items$delegate.a(this, $$delegatedProperties[2]);
    }

    public final ProfilePhotoConfig.ProfilePhotoRatio getSelectedItem() {
        return (ProfilePhotoConfig.ProfilePhotoRatio) selectedItem$delegate.a(this, $$delegatedProperties[0]);
    }

    public final void setCallbacks(Function1<Object, Object> callbacks) {
        callbacks$delegate.b(this, callbacks, $$delegatedProperties[1]);
    }

    public final void setItems(List<ProfilePhotoConfig.ProfilePhotoRatio> lista) {
        oh.d_2.n(lista, "<set-?>");
        items$delegate.b(this, lista, $$delegatedProperties[2]);
    }

    public final void setSelectedItem(ProfilePhotoConfig.ProfilePhotoRatio value) {
        selectedItem$delegate.b(this, value, $$delegatedProperties[0]);
    }

    private final void colorViews() {
        List currentColors = getItems();
        // No ratios means no models are added.
        if (currentColors.isEmpty()) {
            return;
        }
        for (ProfilePhotoConfig.ProfilePhotoRatio item : getItems()) {
            ProfilePhotoRatioViewModel itemView = new ProfilePhotoRatioViewModel();
            // The id comes from item.toString(), so two ratios with the same text form share an
            // id. A null entry throws a NullPointerException here, because this list has no
            // explicit null check.
            itemView.id(item.toString());
            boolean selected = oh.d_2.g(item, getSelectedItem());
            itemView.itemSelected = selected;
            itemView.assignedAttributes.set(0);
            itemView.item = item;
            // The listener carries this controller and the ratio, wrapped for Epoxy's click
            // handling.
            ClickReference listener = new ClickReference(20, this, item);
            itemView.clickListener = new WrappedEpoxyModelClickListener(listener);
            add(itemView);
        }
    }

    /**
     * A null callbacks leaves the click as a selection change only.
     */
    private static final void selectRatio(ProfilePhotoRatioEpoxyController controller, ProfilePhotoConfig.ProfilePhotoRatio item, ProfilePhotoRatioViewModel model, RatioItemView holder, View view, int position) {
        oh.d_2.n(controller, "this$0");
        oh.d_2.n(item, "$it");
        controller.setSelectedItem(item);
        Function1<Object, Object> cb = controller.getCallbacks();
        if (cb != null) {
            cb.invoke(item);
        }
    }
}
