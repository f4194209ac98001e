/*
 * Runs when a tooltip PopupWindow closes: it removes the tooltip's type from the shared
 * TooltipPopup.shownTooltips collection and then invokes the optional dismiss callback.
 */
package app.dialog;

import android.widget.PopupWindow;

import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function0;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final TooltipType type;

    public final Function0 onDismissCallback;

    public PopupDismissListener(TooltipType type, Function0 onDismissCallback) {
        this.type = type;
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss() {
        TooltipType type = this.type;
        KotlinIntrinsics.checkNotNullParameter(type, "$type");
        // Removal comes first, so the callback already sees this type as no longer shown.
        TooltipPopup.shownTooltips.remove(type);
        Function0 onDismissCallback = this.onDismissCallback;
        if (onDismissCallback != null) {
            onDismissCallback.invoke();
        }
    }
}
