/*
 * Coroutine body that, once started in a scope, launches a further activity coroutine in that same
 * scope. create records the scope the coroutine was started with and invokeSuspend uses it, so the
 * body must run on an instance produced by create, not on one built by the constructor alone.
 */
package restyle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

import app.support.StreamBridge;

import kotlin.Unit;

public final class RestyleInitCoroutine extends SuspendLambda implements BrushChangeListener {
    /**
     * Set only by create; stays null on instances built directly through the constructor.
     */
    public Object scope;
    public final RestyleActivity activity;
    
    public RestyleInitCoroutine(RestyleActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RestyleInitCoroutine coroutine = (RestyleInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        // The body's return value is dropped, and invoke always reports Unit.INSTANCE.
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        RestyleInitCoroutine coroutine = new RestyleInitCoroutine(activity, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override 
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        // Launching into the received scope makes the new coroutine a child of that scope rather
        // than of a separate one.
        StreamBridge.launch((CoroutineScope) scope, null, 0, new RestyleActivityCoroutine(activity, null), 3);
        return Unit.INSTANCE;
    }
}
