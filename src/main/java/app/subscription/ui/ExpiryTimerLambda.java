/*
 * Coroutine body that, once run in a scope, hands an ExpiryRefreshJob carrying the remaining time
 * and the view model to StreamBridge.produceIn within that same scope. create makes a fresh copy
 * bound to the scope argument, and invoke runs that copy's invokeSuspend at once. invokeSuspend
 * never suspends. SubscriptionViewModel.handlePurchase builds one with the milliseconds left until
 * the plan expires.
 */
package app.subscription.ui;

import app.support.StreamBridge;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import intrinsics.KotlinIntrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ExpiryTimerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so an instance not made
     * through create passes a null scope on.
     */
    public Object scope;
    /**
     * Milliseconds remaining until expiry; handlePurchase only builds this lambda when that value
     * is above zero.
     */
    public final long delayMillis;
    public final SubscriptionViewModel viewModel;

    public ExpiryTimerLambda(long j, SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
        super(2, continuation);
        this.delayMillis = j;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ExpiryTimerLambda expiryTimerLambda = new ExpiryTimerLambda(this.delayMillis, this.viewModel, continuation);
        expiryTimerLambda.scope = obj;
        return expiryTimerLambda;
    }

    @Override // functions.BrushChangeListener
    public final Object invoke(Object obj, Object obj2) {
        ExpiryTimerLambda expiryTimerLambda = (ExpiryTimerLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit emptyResponse = Unit.INSTANCE;
        expiryTimerLambda.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SubscriptionViewModel subscriptionViewModel = this.viewModel;
        long j = this.delayMillis;
        StreamBridge.produceIn(coroutineScope, null, 0, new ExpiryRefreshJob(j, subscriptionViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
