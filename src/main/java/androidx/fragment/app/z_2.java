package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment under the name the app's older fragments extend, with the callbacks they override under
 * their short names: E onCreateView, G onDestroyView, P onViewCreated; U is requireContext and F
 * is set by G once the view is gone.
 */
public abstract class z_2 extends Fragment {
    public boolean F;

    public z_2() {
        super();
    }

    public z_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return E(inflater, container, savedInstanceState);
    }

    public void G() {
        F = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        G();
    }

    /** onPause under its short name. */
    public void K() {
        F = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        K();
    }

    /** onResume under its short name. */
    public void L() {
        F = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        L();
    }

    /** onStart under its short name. */
    public void N() {
        F = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        N();
    }

    /** onStop under its short name. */
    public void O() {
        F = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        O();
    }

    public void P(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        P(view);
    }

    public final Context U() {
        return requireContext();
    }
}
