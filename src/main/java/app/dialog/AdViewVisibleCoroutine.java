package app.dialog;

import android.view.View;

import continuation.Continuation2;
import core.KotlinIntrinsics;
import coroutine.SuspendLambda;
import functions.TwoArgFunction;
import lang.EmptyResponse;
import state.CoroutineSingletons;

// Makes the ad view of the save result dialog visible
public final class AdViewVisibleCoroutine extends SuspendLambda implements TwoArgFunction {
    public final SaveResultDialogFragment fragment;

    public AdViewVisibleCoroutine(SaveResultDialogFragment saveResultDialogFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = saveResultDialogFragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh coroutine for the same fragment and runs its body at once with Unit; the
        // body never suspends.
        AdViewVisibleCoroutine coroutine = (AdViewVisibleCoroutine) create((kotlinx.coroutines.c0_2) scope, (Continuation2) continuation);
        EmptyResponse unit = EmptyResponse.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new AdViewVisibleCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed value before the view is touched.
        KotlinIntrinsics.throwOnFailure(obj);
        int flag = SaveResultDialogFragment.DEFAULT_INDEX;
        View adView = this.fragment.getBinding().adView;
        KotlinIntrinsics.checkNotNullExpressionValue(adView, "adView");
        // 0 is View.VISIBLE.
        adView.setVisibility(0);
        return EmptyResponse.INSTANCE;
    }
}
