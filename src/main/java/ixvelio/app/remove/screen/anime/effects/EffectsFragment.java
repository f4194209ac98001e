/*
 * Shows the effects as a two-column Epoxy grid inside a fragment that uses
 * EffectSelectionViewModel. E wraps the inflated EpoxyRecyclerView in a binding. P then sets up
 * the grid, controller and callback and starts EffectsStateCollector, and G releases the binding.
 * P depends on a binding from E, because it throws when the binding is null.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lambda.NoArgLambda;
import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.internal.measurement.m3_2;

import databinding.FragmentEffectsBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;

import app.dialog.FragmentArgsProvider;
import app.dialog.ViewModelProviderLambda;

public final class EffectsFragment extends z_2 {

    public static final int stable = 0;

    public FragmentEffectsBinding binding;

    public final Lazy<EffectSelectionViewModel> viewModelDelegate;

    public final ui.k_2 controllerDelegate = new ui.k_2(NoArgLambda.w);

    public EffectsFragment() {
        super(R.layout.fragment_effects);
        final FragmentArgsProvider viewModelFactoryProvider = new FragmentArgsProvider(2, this);
        // The view model is created on first access without synchronization, so it must only be
        // used from one thread.
        viewModelDelegate = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, viewModelFactoryProvider, 2));
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.E(inflater, container, savedInstanceState);
        // The layout root is itself the recycler, so the same view fills both binding slots.
        if (view != null) {
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) view;
            binding = new FragmentEffectsBinding(epoxyRecyclerView, epoxyRecyclerView);
        }
        return view;
    }

    @Override
    public final void G() {
        F = true;
        // After this, P throws until E creates a new binding.
        binding = null;
    }

    @Override
    public final void P(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        FragmentEffectsBinding binding = this.binding;
        // Throws when E produced no view, or after G has cleared the binding.
        if (binding == null) {
            String s = "Required value was null.".toString();
            throw new IllegalArgumentException(s);
        }

        this.U();
        // A span count of 2 gives two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        EpoxyRecyclerView recycler = binding.recycler;
        recycler.setLayoutManager(layoutManager);
        ((EffectsEpoxyController) controllerDelegate.getValue()).setCallback(new EffectsFragmentCallback(this));
        // The callback was set on the previous line before the controller is attached, so clicks
        // reach selectEffect from the first build.
        recycler.setController((EffectsEpoxyController) controllerDelegate.getValue());
        recycler.setItemSpacingDp(12);
        // The collector is launched last, once the recycler, controller and callback are all in
        // place.
        KotlinIntrinsics.launchInFragment(this, new EffectsStateCollector(this, null));
    }
}
