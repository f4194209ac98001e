/*
 * Builds the text color row. buildModels adds the fixed picker entry, then one
 * TextColorItemViewModel per color string, marking the entry equal to selectedItem as selected.
 * selectedItem, callbacks and colors live in ControllerPropertyDelegate instances, and each
 * accessor passes its DELEGATED_PROPERTIES entry along. A swatch tap sets selectedItem and
 * recolors the editor's text. A picker tap gives the callbacks' child fragment manager and a
 * case-0 TextColorActionHandler to SharedHelpers.showFragment.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.helper.SharedHelpers;

import clicks.ModelClickAction;

import collections.EmptyList;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import properties.ReadWriteDelegate;

import java.util.List;

import internal.MutablePropertyRef;
import internal.ReflectionSupport;

import intrinsics.KotlinIntrinsics;

import app.listeners.IndexedClickListener;

import outline.Outlines;

import reflect.KProperty;

public final class TextColorEpoxyController extends EpoxyController {
    public static final int $stable = 8;

    /**
     * Index 0 is selectedItem, 1 callbacks and 2 colors; each getter and setter must use the same
     * index as the delegate it reads or writes.
     */
    static final KProperty[] DELEGATED_PROPERTIES;

    private final ReadWriteDelegate selectedItemDelegate;
    private final ReadWriteDelegate callbacksDelegate;
    private final ReadWriteDelegate colorsDelegate;

    static {
        KProperty[] properties = new KProperty[3];
        properties[0] = new MutablePropertyRef(TextColorEpoxyController.class, "selectedItem", "getSelectedItem()Ljava/lang/String;", 0);
        ij.y_2 factory = ReflectionSupport.factory;
        factory.getClass();
        properties[1] = Outlines.propertyReference(TextColorEpoxyController.class, "callbacks", "getCallbacks()Lsnapedit/app/remove/screen/photoeditor/text/input/TextColorEpoxyController$Callbacks;", 0, factory);
        properties[2] = Outlines.propertyReference(TextColorEpoxyController.class, "colors", "getColors()Ljava/util/List;", 0, factory);
        DELEGATED_PROPERTIES = properties;
    }

    public TextColorEpoxyController() {
        // The indexes match DELEGATED_PROPERTIES. selectedItem and callbacks start null and colors
        // starts empty, so building before setColors yields only the picker entry.
        this.selectedItemDelegate = new ControllerPropertyDelegate(null, this, 0);
        this.callbacksDelegate = new ControllerPropertyDelegate(null, this, 1);
        this.colorsDelegate = new ControllerPropertyDelegate(EmptyList.INSTANCE, this, 2);
    }

    /**
     * Public entry point that forwards a swatch tap to the private handler below.
     */
    public static void onColorItemClick(TextColorEpoxyController controller, String color, TextColorItemViewModel model, TextColorItemView itemView, View view, int position) {
        colorViews$lambda$4$lambda$3$lambda$2(controller, color, model, itemView, view, position);
    }

    private final void colorPickerView() {
        TextAddColorItemViewModel model = new TextAddColorItemViewModel();
        model.m("color_picker_item");
        IndexedClickListener clickListener = new IndexedClickListener(this, 14);
        model.q();
        model.clickListener = clickListener;
        add(model);
    }

    private static final void colorPickerView$lambda$6$lambda$5(TextColorEpoxyController controller, View view) {
        KotlinIntrinsics.checkNotNullParameter(controller, "this$0");
        TextColorCallbacks callbacks = controller.getCallbacks();
        // With no callbacks set the tap does nothing; otherwise the holder must be a
        // TextEditorFragment or the cast throws.
        if (callbacks != null) {
            Fragment fragment = (TextEditorFragment) callbacks;
            FragmentManager manager = fragment.getChildFragmentManager();
            KotlinIntrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            // The case-0 handler later receives the chosen hex and applies it to this controller
            // and the editor's text.
            SharedHelpers.showFragment(manager, fragment, new TextColorActionHandler(fragment, 0));
        }
    }

    private final void colorViews() {
        // An empty list leaves the picker entry as the only model.
        if (getColors().isEmpty()) {
            return;
        }
        for (String color : getColors()) {
            TextColorItemViewModel model = new TextColorItemViewModel();
            model.m(color);
            // Selection is exact string equality with selectedItem, so a null selectedItem selects
            // nothing; a null color throws just below.
            boolean selected = KotlinIntrinsics.areEqual(color, getSelectedItem());
            model.q();
            model.itemSelected = selected;
            if (color == null) {
                throw new IllegalArgumentException("color cannot be null");
            }
            // Marks color as assigned; TextColorItemViewModel.c throws if this bit is missing.
            model.assignedFields.set(0);
            model.q();
            model.color = color;
            ModelClickAction listener = new ModelClickAction(17, this, color);
            model.q();
            model.clickListener = new WrappedEpoxyModelClickListener(listener);
            add(model);
        }
    }

    private static final void colorViews$lambda$4$lambda$3$lambda$2(TextColorEpoxyController controller, String color, TextColorItemViewModel model, TextColorItemView itemView, View view, int i) {
        KotlinIntrinsics.checkNotNullParameter(controller, "this$0");
        KotlinIntrinsics.checkNotNullParameter(color, "$it");
        // The color is stored first, so the highlight moves even without callbacks.
        // Color.parseColor throws for a string it cannot parse.
        controller.setSelectedItem(color);
        TextColorCallbacks callbacks = controller.getCallbacks();
        if (callbacks != null) {
            ((EditText) ((TextEditorFragment) callbacks).getBinding().editText).setTextColor(Color.parseColor(color));
        }
    }

    public static void onColorPickerClick(TextColorEpoxyController controller, View view) {
        colorPickerView$lambda$6$lambda$5(controller, view);
    }

    @Override
    public void buildModels() {
        // The picker entry is added first on every build, so the swatches follow it in the order
        // of colors.
        colorPickerView();
        colorViews();
    }

    public final TextColorCallbacks getCallbacks() {
        return (TextColorCallbacks) this.callbacksDelegate.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    public final List<String> getColors() {
        return (List) this.colorsDelegate.getValue(this, DELEGATED_PROPERTIES[2]);
    }

    public final String getSelectedItem() {
        return (String) this.selectedItemDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    public final void setCallbacks(TextColorCallbacks callbacks) {
        this.callbacksDelegate.setValue(this, callbacks, DELEGATED_PROPERTIES[1]);
    }

    public final void setColors(List<String> list) {
        // colors rejects null, while selectedItem and callbacks accept it.
        KotlinIntrinsics.checkNotNullParameter(list, "<set-?>");
        this.colorsDelegate.setValue(this, list, DELEGATED_PROPERTIES[2]);
    }

    public final void setSelectedItem(String selectedItem) {
        this.selectedItemDelegate.setValue(this, selectedItem, DELEGATED_PROPERTIES[0]);
    }
}
