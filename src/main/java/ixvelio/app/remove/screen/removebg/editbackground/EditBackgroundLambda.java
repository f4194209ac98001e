/*
 * A Kotlin one-argument function whose type field picks how its argument edits the view model
 * state. Type 0 takes a hex colour string and adds it as a selected solid colour. Every other type
 * takes a TransformInfo and stores it in the slot the undo path fills from backgroundTransform.
 * Both paths write state through a compare-and-set retry loop, then call pushHistory and return
 * the unit value.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import selection.BackgroundSelection;
import transform.TransformInfo;

public final class EditBackgroundLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int type;
    public final EditBackgroundFragment fragment;

    public EditBackgroundLambda(EditBackgroundFragment editBackgroundFragment, int i) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.type = i;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ui.n_2 unit = ui.n_2.a;
        int i = this.type;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        switch (i) {
            case 0: {
                // The argument arrives without a leading '#'; for example, "FF0000" becomes
                // "#FF0000".
                String str = (String) obj;
                EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                String colorHex = "#".concat(str);
                MutableStateFlow state = viewModel.state;
                List categories = ((EditBackgroundState) state.getValue()).categories;
                // With no categories, or no SolidColor among them, nothing is stored and no
                // history entry is pushed.
                if (categories != null) {
                    ArrayList solidColors = new ArrayList<>();
                    for (Object category : (Iterable) categories) {
                        if (category instanceof SolidColor) {
                            solidColors.add(category);
                        }
                    }
                    // Only the first SolidColor category is extended, even if the list holds more
                    // than one.
                    SolidColor solidColor = (SolidColor) CollectionsKt.firstOrNull(solidColors);
                    if (solidColor != null) {
                        // Add the new color to the solid color category and select it.
                        int indexOf = categories.indexOf(solidColor);
                        // New colour and category lists are built by copying, so the lists held by
                        // the current state stay unchanged.
                        ArrayList colors = (ArrayList) CollectionsKt.toMutableList((Collection) solidColor.colors);
                        colors.add(colorHex);
                        SolidColor updatedColor = new SolidColor(solidColor.name, CollectionsKt.toList(colors));
                        ArrayList updatedCategories = (ArrayList) CollectionsKt.toMutableList((Collection) categories);
                        updatedCategories.set(indexOf, updatedColor);
                        Object value;
                        // The loop retries until no other writer slipped in between read and
                        // write. The selection pairs the rebuilt SolidColor with the new hex
                        // string, so it matches the category now stored in the list.
                        while (!state.compareAndSet(value = state.getValue(),
                                EditBackgroundState.copy((EditBackgroundState) value, null, updatedCategories, 0,
                                        new BackgroundSelection(updatedColor, colorHex), 0.0f, 0.0f, null, null, false, null,
                                        null, 1013))) {}
                        // Called after the write succeeds, so the added colour becomes one history
                        // step.
                        viewModel.pushHistory();
                    }
                }
                return unit;
            }
            default: {
                TransformInfo transformInfo = (TransformInfo) obj;
                EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                MutableStateFlow state;
                Object value;
                do {
                    // transformInfo goes in the slot the undo path fills from
                    // item.backgroundTransform, so undo can restore it from the history entry.
                    state = viewModel.state;
                } while (!state.compareAndSet(value = state.getValue(),
                        EditBackgroundState.copy((EditBackgroundState) value, null, null, 0, null, 0.0f, 0.0f, null,
                                null, false, null, transformInfo, 1023)));
                viewModel.pushHistory();
                return unit;
            }
        }
    }
}
