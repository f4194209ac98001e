/*
 * Zero-argument function whose result is the fragment itself, its arguments Bundle, or its host
 * activity, depending on the kind fixed at construction. ViewModelProviderLambda invokes it to get
 * the owner of the store used for a view model. TierSheet passes kind 0 and TierSelectDialog kind
 * 1, and both kinds return the fragment. So each dialog's TierViewModel is resolved against that
 * dialog's own ViewModelStore.
 */
package app.dialog;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgsProvider
extends Lambda implements Function0 {
    /**
     * Values outside 0–14 are handled like the activity kinds, through the default branch of
     * invoke().
     */
    public final int kind;

    public final androidx.fragment.app.Fragment fragment;

    public FragmentArgsProvider(int kind,
                           androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Returns the host activity through requireActivity(), which throws IllegalStateException if
     * the fragment is not attached to one.
     */
    public final androidx.fragment.app.FragmentActivity fragmentManager() {
        androidx.fragment.app.Fragment host = this.fragment;

        switch (this.kind) {
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 8:
                break;
            case 12:
                break;
            case 14:
                break;
            default:

            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 13:
        }

        return host.requireActivity();
    }

    /**
     * Returns the fragment's arguments, or throws IllegalStateException naming the fragment when
     * none were set. Callers therefore get either a non-null Bundle or a failure at the point of
     * use.
     */
    public final Bundle requireArguments() {
        androidx.fragment.app.Fragment host = this.fragment;

        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
        }

        final Bundle previousVal = host.getArguments();
        if (previousVal != null) {
            return previousVal;
        }
        throw new IllegalStateException("Fragment " + host + " has null arguments");
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.Fragment host = this.fragment;

        // Kinds 0, 1, 5, 6, 9, 11 and 13 return the fragment, 7 and 10 return its arguments, and
        // 2, 3, 4, 8, 12, 14 or any other value return its activity. For example, kind 1, used by
        // TierSelectDialog, returns that dialog.
        switch (this.kind) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 9:
            case 11:
            case 13:
                return host;
            case 7:
            case 10:
                return requireArguments();
            case 2:
            case 3:
            case 4:
            case 8:
            case 12:
            case 14:
            default:
                return fragmentManager();
        }
    }
}
