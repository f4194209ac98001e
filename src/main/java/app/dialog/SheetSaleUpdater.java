/*
 * Coroutine body that takes an integer sale quantity and applies it to the tvSale badge of a
 * TierSheet, matching SelectDialogSaleUpdater step for step. invoke() unboxes the value, create()
 * stores it in a fresh instance bound to the same sheet and continuation, and invokeSuspend()
 * updates the view without suspending.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import intrinsics.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.R;

public final class SheetSaleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only through create(); invoke() never reuses an instance, so each value stays with its
     * own run.
     */
    public int quantity;

    public final TierSheet owner;

    public SheetSaleUpdater(TierSheet owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SheetSaleUpdater) this.create(((Number) value).intValue(), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SheetSaleUpdater updater = new SheetSaleUpdater(this.owner, continuation);

        updater.quantity = ((Number) value).intValue();
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        KotlinIntrinsics.throwOnFailure(result);

        int saleQuantity = this.quantity;

        TierSheet sheet = this.owner;

        // getBinding() inflates the sheet's layout on first use and throws NullPointerException if
        // a required view is missing.
        TextView tvSale = sheet.getBinding().tvSale;
        KotlinIntrinsics.checkNotNull(tvSale);

        // the sale badge is shown only while a discount is active
        tvSale.setVisibility(saleQuantity > 0 ? View.VISIBLE : View.GONE);

        // A quantity of 15 formats premium_plan_badge_sale with 15. At 0 the text is still set but
        // stays hidden.
        tvSale.setText(sheet.getString(R.string.premium_plan_badge_sale, new Integer(saleQuantity)));
        return Unit.INSTANCE;
    }

}
