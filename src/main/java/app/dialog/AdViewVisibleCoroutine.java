/*
 * Coroutine body that shows the save-result dialog's banner container. invoke builds a fresh copy
 * bound to the given continuation and runs its body once with Unit. The body first rethrows any
 * failure passed in as its result, then touches the view.
 */
package app.dialog;

import android.view.View;

import kotlin.coroutines.Continuation;
import intrinsics.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Makes the ad view of the save result dialog visible
public final class AdViewVisibleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveResultDialogFragment fragment;

    public AdViewVisibleCoroutine(SaveResultDialogFragment saveResultDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = saveResultDialogFragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is made on each call, so every run gets its own continuation.
        AdViewVisibleCoroutine coroutine = (AdViewVisibleCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope object is ignored; only the fragment reference is carried into the copy.
        return new AdViewVisibleCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        View adView = this.fragment.getBinding().adView;
        KotlinIntrinsics.checkNotNullExpressionValue(adView, "adView");
        // 0 is View.VISIBLE, so the container is shown whenever the body gets past throwOnFailure.
        adView.setVisibility(0);
        return Unit.INSTANCE;
    }
}
