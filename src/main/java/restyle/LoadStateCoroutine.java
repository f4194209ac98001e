/*
 * Coroutine body that refreshes the view model's UI state with the original image path held by the
 * bitmap processor. Each run swaps in a copy of the current state in which only originalImagePath
 * changes, retrying until the swap succeeds.
 */
package restyle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.remove.jobs.BitmapProcessor;

import intrinsics.KotlinIntrinsics;

import kotlin.Unit;

public final class LoadStateCoroutine extends SuspendLambda implements BrushChangeListener {
    public final RestyleViewModel viewModel;

    public LoadStateCoroutine(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // create builds a fresh instance bound to the new continuation, and invoke runs its body
        // once and returns Unit whatever the body returned.
        LoadStateCoroutine coroutine = (LoadStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new LoadStateCoroutine(viewModel, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        Object value;
        Object expected;
        RestyleUIState state;
        // This is a read-copy-compareAndSet loop. If another writer replaces the state between the
        // read and the swap, compareAndSet fails and the copy is rebuilt from the newer state, so
        // no concurrent update is lost. Mask 510 sets every keep bit from 2 to 256 and clears only
        // bit 1, so the copy replaces originalImagePath and keeps the other eight fields,
        // errorCode included.
        do {
            value = viewModel.mutableState.getValue();
            state = (RestyleUIState) value;
            expected = viewModel.bitmapHandler;
            ((BitmapProcessor)expected).getClass();
        } while (!viewModel.mutableState.compareAndSet(value, RestyleUIState.copy(state, (BitmapProcessor.getOriginalImagePath()), null, null, null, null, false, false, null, 510)));
        return Unit.INSTANCE;
    }
}
