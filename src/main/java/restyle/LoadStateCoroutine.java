package restyle;

import kotlinx.coroutines.CoroutineScope;

import continuation.Continuation2;

import functions.BrushChangeListener;

import lambdas.SuspendBlock;

import markers.SuspendMarker;

import app.remove.jobs.BitmapProcessor;

import runtime.KotlinIntrinsics;

import ui.EmptyResponse;

/**
 * Replaces originalImagePath with BitmapProcessor's value and keeps every other field.
 */
public final class LoadStateCoroutine extends SuspendBlock implements BrushChangeListener {
    public final RestyleViewModel viewModel;

    public LoadStateCoroutine(RestyleViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        LoadStateCoroutine coroutine = (LoadStateCoroutine) create((CoroutineScope) scope, (Continuation2) continuation);
        EmptyResponse result = EmptyResponse.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public Continuation2 create(Object scope, Continuation2 continuation) {
        return new LoadStateCoroutine(viewModel, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        Object value;
        Object expected;
        RestyleUIState state;
        // If j returns false, the state is read again and the copy is rebuilt from that fresh
        // value. This way a change made between the read and the write is not overwritten. Here
        // 510 replaces only originalImagePath.
        do {
            value = viewModel.mutableState.getValue();
            state = (RestyleUIState) value;
            expected = viewModel.bitmapHandler;
            ((BitmapProcessor)expected).getClass();
        } while (!viewModel.mutableState.j(value, RestyleUIState.copy(state, (BitmapProcessor.getOriginalImagePath()), null, null, null, null, false, false, null, 510)));
        return EmptyResponse.INSTANCE;
    }
}
