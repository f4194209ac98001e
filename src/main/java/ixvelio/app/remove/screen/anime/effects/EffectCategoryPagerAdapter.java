/*
 * ViewPager2 adapter that shows one EffectsFragment page per category name and passes each page
 * its category through the fragment's arguments.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import intrinsics.KotlinIntrinsics;
import ui.BackgroundSelection;

public final class EffectCategoryPagerAdapter extends FragmentStateAdapter {

    /**
     * Page order and count follow this list: position i shows the i-th name.
     */
    public final List<String> categories;

    public EffectCategoryPagerAdapter(EffectSelectionActivity effectSelectionActivity, ArrayList arraylist) {
        super(effectSelectionActivity);
        categories = arraylist;
    }

    @Override
    public final Fragment createFragment(int i) {
        int j = EffectsFragment.stable;
        // A null entry fails the check below before any fragment is built.
        String category = categories.get(i);
        KotlinIntrinsics.checkNotNullParameter(category, "category");
        EffectsFragment effectsFragment = new EffectsFragment();
        // The name is stored under the key "category" in the bundle that e_2.v builds and is set
        // as the new fragment's arguments.
        BackgroundSelection fragmentCategory = new BackgroundSelection("category", category);
        Bundle bundle = com.bumptech.glide.e_2.v(fragmentCategory);
        effectsFragment.setArguments(bundle);
        return effectsFragment;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }
}
