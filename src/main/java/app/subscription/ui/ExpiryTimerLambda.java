package app.subscription.ui;

import app.support.StreamBridge;
import continuation.Continuation2;
import coroutines.CoroutineSingletons;
import functions.BrushChangeListener;
import intrinsics.KotlinIntrinsics;
import kotlinx.coroutines.CoroutineScope;
import suspending.SuspendLambda;
import ui.EmptyResponse;

/**
 * A suspend block that hands a precomputed delay and the view model to ExpiryRefreshJob, in the
 * invoking scope.
 */
public final class ExpiryTimerLambda extends SuspendLambda implements BrushChangeListener {
    public Object scope;
    /**
     * Milliseconds until the stored expiry. handlePurchase builds this block only when the value
     * is positive.
     */
    public final long delayMillis;
    public final SubscriptionViewModel viewModel;

    public ExpiryTimerLambda(long j, SubscriptionViewModel subscriptionViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.delayMillis = j;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Copies carry the same delay, so the delay is fixed at construction and never recomputed.
        ExpiryTimerLambda expiryTimerLambda = new ExpiryTimerLambda(this.delayMillis, this.viewModel, continuation);
        expiryTimerLambda.scope = obj;
        return expiryTimerLambda;
    }

    @Override // functions.BrushChangeListener
    public final Object invoke(Object obj, Object obj2) {
        ExpiryTimerLambda expiryTimerLambda = (ExpiryTimerLambda) create((CoroutineScope) obj, (Continuation2) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        expiryTimerLambda.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the job is started.
        KotlinIntrinsics.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SubscriptionViewModel subscriptionViewModel = this.viewModel;
        long j = this.delayMillis;
        StreamBridge.produceIn(coroutineScope, null, 0, new ExpiryRefreshJob(j, subscriptionViewModel, null), 3);
        return EmptyResponse.INSTANCE;
    }
}
