/*
 * Immutable pairing of a category name with its list of effects, compared and hashed by value on
 * both fields.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.List;

import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.data.Effect;

public final class Category {
    /**
     * May be null; equals and hashCode treat a null name as an ordinary value.
     */
    public final String categoryName;
    public final List<Effect> effects;

    /**
     * Only effects is null-checked; categoryName is stored as given.
     */
    public Category(String categoryName, List<Effect> effects) {
        KotlinIntrinsics.checkNotNullParameter(effects, "effects");
        this.categoryName = categoryName;
        this.effects = effects;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Category)) {
            return false;
        }

        Category category = (Category) other;
        String categoryName = category.categoryName;
        if (!KotlinIntrinsics.areEqual(this.categoryName, categoryName)) {
            return false;
        }

        if (!KotlinIntrinsics.areEqual(effects, category.effects)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a null name gives 0 here, so the result is just effects.hashCode(); a name
        // hashing to 2 gives 62 plus the list's hash.
        int hash = (categoryName == null ? 0 : categoryName.hashCode()) * 31;
        return effects.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Category(categoryName=" + categoryName + ", effects=" + effects + ")";
    }
}
