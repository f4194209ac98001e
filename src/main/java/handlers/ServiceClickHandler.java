package handlers;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import app.dialog.SaveResultDialogFragment;
import app.tools.items.ServiceEpoxyModel;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a service tile, chosen by index for its owner. Index 10 is the saved-image popup's
 * tool grid: the popup closes and hands the tool to its retry callback.
 */
public final class ServiceClickHandler implements OnModelClickListener {
    public final Object owner;
    public final int index;

    public ServiceClickHandler(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(com.airbnb.epoxy.EpoxyModel model, Object holder, View view, int position) {
        switch (index) {
            case 10: {
                SaveResultDialogFragment fragment = (SaveResultDialogFragment) owner;
                fragment.dismissAllowingStateLoss();
                Function1 onRetry = fragment.onRetryCallback;
                if (onRetry != null) {
                    onRetry.invoke(((ServiceEpoxyModel) model).getService());
                }
                return;
            }
            default:
                throw new IllegalArgumentException("no service click at " + index);
        }
    }
}
