/*
 * Coroutine body that takes an integer sale quantity and applies it to the tvSale badge of a
 * TierSelectDialog. invoke() unboxes the value, create() puts it into a fresh instance bound to
 * the same dialog and continuation, and invokeSuspend() updates the view. It has no suspension
 * point and finishes with Unit.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.databinding.TierSelectDialogBinding;
import intrinsics.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.R;

public final class SelectDialogSaleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create(), so each emitted value is held by its own instance and is not
     * overwritten by the next one.
     */
    public int quantity;

    public final TierSelectDialog owner;

    public SelectDialogSaleUpdater(TierSelectDialog owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value must be a Number; anything else fails here with ClassCastException.
        return ((SelectDialogSaleUpdater) this.create(((Number) value).intValue(), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SelectDialogSaleUpdater updater = new SelectDialogSaleUpdater(this.owner, continuation);

        updater.quantity = ((Number) value).intValue();
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        KotlinIntrinsics.throwOnFailure(result);

        int saleQuantity = this.quantity;

        TierSelectDialog dialog = this.owner;

        // The first read of the lazy binding creates it, and later reads reuse the same instance.
        TextView tvSale = ((TierSelectDialogBinding) dialog.binding.getValue()).tvSale;
        KotlinIntrinsics.checkNotNull(tvSale);

        // the sale badge is shown only while a discount is active
        tvSale.setVisibility(saleQuantity > 0 ? View.VISIBLE : View.GONE);

        // For a quantity of 30, the premium_plan_badge_sale string is formatted with 30. At 0 the
        // text is still set, while the badge stays hidden.
        tvSale.setText(dialog.getString(R.string.premium_plan_badge_sale, new Integer(saleQuantity)));
        return Unit.INSTANCE;
    }

}
