package app.dialog;

import android.widget.PopupWindow;

/**
 * Removes the tooltip type from TooltipPopup.shownTooltips before the optional callback runs, so
 * the callback sees it as no longer shown.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final TooltipType type;

    public final hj.a_2 onDismissCallback;

    public PopupDismissListener(TooltipType type, hj.a_2 onDismissCallback) {
        this.type = type;
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss() {
        TooltipType type = this.type;
        oh.d_2.n(type, "$type");
        TooltipPopup.shownTooltips.remove(type);
        hj.a_2 onDismissCallback = this.onDismissCallback;
        if (onDismissCallback != null) {
            onDismissCallback.invoke();
        }
    }
}
