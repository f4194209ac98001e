/*
 * Builds and shows dialog fragments whose arguments come from com.bumptech.glide.e_2.v applied to
 * a BackgroundSelection key/value pair. It also acts as a Task Continuation that turns a finished
 * Task into its Bundle result or an IOException. The dialog helpers are static and independent of
 * one another. then is the only instance method, so any of the field-less instances behaves the
 * same when chained on a Task.
 */
package app.helper;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import adapters.CallbackAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import dialogs.PromptDialog;

import functions.ViewInflater;

import java.io.IOException;

import app.velrirel.LoadingDialogFragment;

import app.dialog.TierSelectDialog;
import app.dialog.TierSelectionListener;

import ui.BackgroundSelection;

/**
 * Stateless implementation of many unrelated callback interfaces. Each static instance carries no
 * fields of its own, so they differ only by identity; cachedFlag is the only shared mutable state.
 * The members over library internals are in SharedHelpersInternals (left out of the build).
 */
public final class SharedHelpers implements Continuation {

    public static final SharedHelpers instanceA = new SharedHelpers();
    public static final SharedHelpers instanceE = new SharedHelpers();
    public static final SharedHelpers instanceF = new SharedHelpers();
    public static final SharedHelpers instanceG = new SharedHelpers();
    public static final SharedHelpers instanceH = new SharedHelpers();
    public static final SharedHelpers instanceI = new SharedHelpers();
    public static final SharedHelpers instanceJ = new SharedHelpers();
    public static final SharedHelpers instanceK = new SharedHelpers();
    public static final SharedHelpers instanceL = new SharedHelpers();
    /**
     * Boxed, so it starts out null, which keeps "not set" apart from an explicit true or false.
     */
    public static Boolean cachedFlag;

    public static TierSelectDialog newFragmentWithArgs(String str) {
        TierSelectDialog downloadEnhanceImageFragment = new TierSelectDialog();
        // The service name is stored under the argument key "BUNDLE_SERVICE", so the dialog can
        // read it back even after being recreated from saved state.
        downloadEnhanceImageFragment.setArguments(com.bumptech.glide.e_2.v(new BackgroundSelection("BUNDLE_SERVICE", str)));
        return downloadEnhanceImageFragment;
    }

    public static void showFragment(FragmentManager fragmentManager, LifecycleOwner owner, ViewInflater viewInflater) {
        // Registered before show so that a result sent under PromptDialog.REQUEST_KEY is not
        // missed; it is bound to owner's lifecycle and delivered only while owner is at least
        // started.
        fragmentManager.setFragmentResultListener(PromptDialog.REQUEST_KEY, owner, new CallbackAdapter(viewInflater, 11));
        new PromptDialog().show(fragmentManager, null);
    }

    public static void showDownloadEnhanceImage(FragmentManager fragmentManager, String serviceName, TierSelectionListener tierSelectionListener) {
        TierSelectDialog downloadEnhanceImageFragment = newFragmentWithArgs(serviceName);
        // Set as a plain field rather than in the arguments, so it is not restored if the fragment
        // is recreated.
        downloadEnhanceImageFragment.tierListener = tierSelectionListener;
        downloadEnhanceImageFragment.show(fragmentManager, "DownloadEnhanceImageFragment");
    }

    public static void showTitleDialog(FragmentManager fragmentManager, String title) {
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        // The title travels under the argument key "bundle_title".
        loadingDialogFragment.setArguments(com.bumptech.glide.e_2.v(new BackgroundSelection("bundle_title", title)));
        loadingDialogFragment.show(fragmentManager, null);
    }

    @Override
    public Object then(Task task) throws IOException {
        // A successful result must be a Bundle; anything else fails with ClassCastException.
        if (task.isSuccessful())
            return (Bundle) task.getResult();
        if (Log.isLoggable("Rpc", 3))
            new StringBuilder(String.valueOf(task.getException()).length() + 22);
        // Failures and cancellations both end here, with the task's exception, possibly null, kept
        // as the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
