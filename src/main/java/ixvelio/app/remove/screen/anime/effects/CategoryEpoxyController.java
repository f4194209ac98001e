/*
 * Builds one CategoryItemViewModel per category for an Epoxy list and marks the category equal to
 * selectedCategory as selected. setCategories stores the list and the selection, then requests a
 * rebuild. handleCategoryClick forwards a clicked category to selectCategory on the activity's
 * view model through the callback. The callback lives in a delegated property, and clear sets it
 * to null.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import intrinsics.KotlinIntrinsics;

public final class CategoryEpoxyController extends EpoxyController {

    public static final int $stable;

    static final KProperty<?>[] delegatedProperties;

    private final lj.c_2 callback$delegate;

    private List<Category> categories;

    private Category selectedCategory;

    static {
        // The single entry describes the callback property and is passed to the delegate on every
        // get and set.
        KProperty<?>[] properties = new KProperty<?>[1];
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(
                CategoryEpoxyController.class, "callback", "getCallback()Lsnapedit/app/remove/screen/anime/effects/CategoryEpoxyController$Callback;", 0
        );

        ij.x_2.a.getClass();
        properties[0] = mutablePropertyReference1Impl;

        delegatedProperties = properties;
        $stable = 8;
    }

    public CategoryEpoxyController() {
        this.callback$delegate = new ControllerRebuildCallback(null, this, 0);
        this.categories = vi.t_2.c;
    }

    public static void handleCategoryClick(CategoryEpoxyController obj, Category it, View view) {
        KotlinIntrinsics.checkNotNullParameter(obj, "this$0");
        KotlinIntrinsics.checkNotNullParameter(it, "$it");
        final CategoryControllerCallback callback = obj.getCallback();
        // Once clear has run there is no callback, so the click is ignored.
        if (callback != null) {
            ((CategoryCallback) callback).activity.getViewModel().selectCategory(it);
        }
    }

    @Override
    public void buildModels() {
        for (Category category : this.categories) {
            // areEqual compares by equals and accepts a null selection, in which case no category
            // is marked as selected.
            boolean selected = KotlinIntrinsics.areEqual(this.selectedCategory, category);
            final CategoryItemViewModel model = new CategoryItemViewModel();

            model.m(category.categoryName);
            String categoryName = category.categoryName;
            // A null category name aborts the whole build with IllegalArgumentException.
            if (categoryName == null) {
                throw new IllegalArgumentException("categoryName cannot be null");
            }
            // Bit 0 of setFlags is set together with categoryName.
            model.setFlags.set(0);
            model.q();
            model.categoryName = categoryName;

            model.q();
            model.itemSelected = selected;
            model.q();
            // Every category is built enabled; only the selected flag varies between items.
            model.itemEnabled = true;

            // The listener captures this controller and the category being built.
            DispatchingClickListener clickListener = new DispatchingClickListener(0, this, category);

            model.q();
            model.clickListener = clickListener;
            this.add(model);
        }
    }

    public final void clear() {
        this.setCallback(null);
    }

    public final CategoryControllerCallback getCallback() {
        return (CategoryControllerCallback) this.callback$delegate.a(this, CategoryEpoxyController.delegatedProperties[0]);
    }

    public final void setCallback(CategoryControllerCallback callback) {
        this.callback$delegate.b(this, callback, CategoryEpoxyController.delegatedProperties[0]);
    }

    public final void setCategories(Category selectedCategory, List<Category> categories) {
        KotlinIntrinsics.checkNotNullParameter(categories, "categories");
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        // Schedules buildModels to run again with the new list and selection.
        this.requestModelBuild();
    }
}
