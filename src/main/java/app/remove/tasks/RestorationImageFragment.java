/*
 * Shows the restored image as a before/after slider. The fragment inflates
 * fragment_restoration_image_result, wraps its root view in a BeforeAfterBinding, drops that
 * binding in G, and in P launches PremiumPurchaseDialog tied to the view lifecycle.
 */
package app.remove.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.z_2;

import app.dialog.FragmentArgsProvider;
import app.dialog.ViewModelProviderLambda;

import binding.BeforeAfterBinding;

import com.google.android.gms.internal.measurement.m3_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

import intrinsics.KotlinIntrinsics;

public final class RestorationImageFragment extends z_2
{
    public BeforeAfterBinding binding;
    public final Lazy viewModel;
    
    public RestorationImageFragment() {
        super(ixvelio.app.remove.R.layout.fragment_restoration_image_result);
        // LazyThreadSafetyMode.NONE skips locking, so the view model must first be read from a
        // single thread.
        this.viewModel = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, new FragmentArgsProvider(14, this), 12));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (view != null) {
            // The cast assumes the layout's root is a BeforeAfterImageSlider; any other root
            // throws ClassCastException. The same view fills both binding slots.
            final BeforeAfterImageSlider slider = (BeforeAfterImageSlider) view;
            this.binding = new BeforeAfterBinding(slider, slider);
        }
        else {
            view = null;
        }
        return view;
    }
    
    @Override
    public final void G() {
        F = true;
        // Drops the binding so the fragment no longer holds the view after this call.
        this.binding = null;
    }
    
    @Override
    public final void P(final View view) {
        KotlinIntrinsics.launchInViewLifecycle(this, new PremiumPurchaseDialog(this, null));
    }
}
