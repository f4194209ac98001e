package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout dialog_tier_select (TierSelectDialog): the standard and pro rows and the sale badge. */
public final class TierSelectDialogBinding {
    public final ConstraintLayout root;
    public final View vStandard;
    public final View vPro;
    public final TextView tvSale;

    public TierSelectDialogBinding(ConstraintLayout root, View vStandard, View vPro, TextView tvSale) {
        this.root = root;
        this.vStandard = vStandard;
        this.vPro = vPro;
        this.tvSale = tvSale;
    }
}
