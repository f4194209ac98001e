package restyle;

import kotlinx.coroutines.CoroutineScope;

import continuation.Continuation2;

import functions.BrushChangeListener;

import lambdas.SuspendBlock;

import markers.SuspendMarker;

import runtime.KotlinIntrinsics;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

import app.support.StreamBridge;

import ui.EmptyResponse;

/**
 * This body starts RestyleActivityCoroutine in the received scope and returns at once, without
 * waiting for that child.
 */
public final class RestyleInitCoroutine extends SuspendBlock implements BrushChangeListener {
    public Object scope;
    public final RestyleActivity activity;
    
    public RestyleInitCoroutine(RestyleActivity activity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RestyleInitCoroutine coroutine = (RestyleInitCoroutine) create((CoroutineScope) scope, (Continuation2) continuation);
        EmptyResponse result = EmptyResponse.INSTANCE;
        // The body's return value is dropped, and invoke always reports EmptyResponse.INSTANCE.
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public Continuation2 create(Object scope, Continuation2 continuation) {
        RestyleInitCoroutine coroutine = new RestyleInitCoroutine(activity, continuation);
        // invokeSuspend launches into this field. Only create sets it, and the constructor leaves
        // it null.
        coroutine.scope = scope;
        return coroutine;
    }

    @Override 
    public Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        StreamBridge.launch((CoroutineScope) scope, null, 0, new RestyleActivityCoroutine(activity, null), 3);
        return EmptyResponse.INSTANCE;
    }
}
