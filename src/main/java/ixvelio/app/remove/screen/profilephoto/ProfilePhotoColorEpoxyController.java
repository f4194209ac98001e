/*
 * Builds the color-swatch list of the profile-photo screen with Epoxy. Its three delegated
 * properties, selectedItem, callbacks and colors, are each backed by a ColorModelObservable that
 * requests a model build. buildModels emits one ColorItemModel per color string, flagging the one
 * equal to selectedItem. A swatch click sets selectedItem first and then passes the color to
 * callbacks.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.List;

import listeners.ClickReference;
import widgets.ColorItemHolder;
import widgets.ColorItemModel;
import kotlin.jvm.functions.Function1;

public final class ProfilePhotoColorEpoxyController extends EpoxyController {
    /**
     * Index 0 is selectedItem, 1 is callbacks and 2 is colors. Every getter and setter passes the
     * matching entry, so these indexes must stay in step with the static block.
     */
    static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public static final int $stable;

    private final lj.c_2 selectedItem$delegate = new ColorModelObservable(null, this, 0);

    private final lj.c_2 callbacks$delegate = new ColorModelObservable(null, this, 1);

    private final lj.c_2 colors$delegate;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[3];
        ij.n_2 selectedItemProperty = new ij.n_2(ProfilePhotoColorEpoxyController.class, "selectedItem",
                "getSelectedItem()Ljava/lang/String;", 0);
        ij.y_2 factory = ij.x_2.a;
        properties[0] = selectedItemProperty;
        properties[1] = n0.b_2.i(ProfilePhotoColorEpoxyController.class, "callbacks",
                "getCallbacks()Lkotlin/jvm/functions/Function1;", 0, factory);
        properties[2] = n0.b_2.i(ProfilePhotoColorEpoxyController.class, "colors", "getColors()Ljava/util/List;", 0, factory);
        $$delegatedProperties = properties;
        $stable = 8;
    }

    /**
     * Only colors gets a non-null starting value; selectedItem and callbacks start from null.
     */
    public ProfilePhotoColorEpoxyController() {
        vi.t_2 value = vi.t_2.c;
        colors$delegate = new ColorModelObservable(value, this, 2);
    }

    /**
     * Static entry for swatch clicks; it forwards every argument to selectColor.
     */
    public static void onColorClick(ProfilePhotoColorEpoxyController controller, String item, ColorItemModel model,
            ColorItemHolder holder, View view, int position) {
        selectColor(controller, item, model, holder, view, position);
    }

    @Override
    public void buildModels() {
        colorViews();
    }

    public final Function1<Object, Object> getCallbacks() {
        return (Function1<Object, Object>) callbacks$delegate.a(this, $$delegatedProperties[1]);
    }

    public final List<String> getColors() {
        return (List<String>) colors$delegate.a(this, $$delegatedProperties[2]);
    }

    public final String getSelectedItem() {
        return (String) selectedItem$delegate.a(this, $$delegatedProperties[0]);
    }

    public final void setCallbacks(Function1<Object, Object> callbacks) {
        callbacks$delegate.b(this, callbacks, $$delegatedProperties[1]);
    }

    public final void setColors(List<String> value) {
        oh.d_2.n(value, "<set-?>");
        colors$delegate.b(this, value, $$delegatedProperties[2]);
    }

    public final void setSelectedItem(String value) {
        selectedItem$delegate.b(this, value, $$delegatedProperties[0]);
    }

    private final void colorViews() {
        List currentColors = getColors();
        // An empty colors list adds no models, so the list renders empty.
        if (currentColors.isEmpty()) {
            return;
        }
        for (String item : getColors()) {
            ColorItemModel itemView = new ColorItemModel();
            // The color string is the model id, so duplicate strings in colors share an id.
            itemView.id(item);
            boolean selected = oh.d_2.g(item, getSelectedItem());
            itemView.itemSelected = selected;
            // This check runs after the string has already been used as the id and compared with
            // the selection; a null entry ends the build with "color cannot be null".
            if (item == null) {
                throw new IllegalArgumentException("color cannot be null");
            }
            itemView.assignedAttributes.set(0);
            itemView.color = item;
            itemView.size = 40.0F;
            // The listener carries this controller and the color string, and is wrapped for
            // Epoxy's click handling.
            ClickReference listener = new ClickReference(19, this, item);
            itemView.clickListener = new WrappedEpoxyModelClickListener(listener);
            add(itemView);
        }
    }

    /**
     * callbacks may be null, and then a click only updates the selection; the callback runs after
     * the selection is set.
     */
    private static final void selectColor(ProfilePhotoColorEpoxyController controller, String item, ColorItemModel model, ColorItemHolder holder, View view, int position) {
        oh.d_2.n(controller, "this$0");
        oh.d_2.n(item, "$it");
        controller.setSelectedItem(item);
        Function1<Object, Object> cb = controller.getCallbacks();
        if (cb != null) {
            cb.invoke(item);
        }
    }
}
