package ixvelio.app.remove.screen.anime.effects;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A pager's page change callback; kind names the pager. Kind 2: the anime style screen's pager, whose
 * pages are the categories in order, so a page the user swipes to selects its category.
 */
public final class CategoryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public CategoryPageChangeCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        EffectSelectionActivity activity = (EffectSelectionActivity) owner;
        EffectSelectionState state = activity.getViewModel().state.getValue();
        if (position >= 0 && position < state.categories.size()) {
            Category category = state.categories.get(position);
            if (!category.equals(state.selectedCategory)) {
                activity.getViewModel().selectCategory(category);
            }
        }
    }
}
