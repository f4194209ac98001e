package ixvelio.app.remove.util;

import continuation.SuspendBlock;

import coroutine.Continuation;

import coroutinestate.SuspendState;

import datastore.CoroutineLauncher;
import datastore.PreferenceEditor;
import datastore.PreferenceKey;

import functions.BrushChangeListener;

import intrinsics.KotlinIntrinsics;

import ui.EmptyResponse;

/**
 * Suspend block that writes the isPro flag under the boolean key "PRO_USER" into the preference
 * editor it receives.
 */
public final class ProUserSyncLambda extends SuspendBlock implements BrushChangeListener {
    public final boolean $isPro;
    public Object L$0;

    public ProUserSyncLambda(boolean isPro, Continuation completion) {
        super(2, completion);
        this.$isPro = isPro;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ProUserSyncLambda proUserSyncLambda = new ProUserSyncLambda(this.$isPro, completion);
        // L$0 carries the editor into invokeSuspend. Each create returns a new instance, so the
        // stored receiver is never shared.
        proUserSyncLambda.L$0 = obj;
        return proUserSyncLambda;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        EmptyResponse unit = EmptyResponse.INSTANCE;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any preference is written.
        KotlinIntrinsics.throwOnFailure($result);
        PreferenceEditor preferences = (PreferenceEditor) this.L$0;
        PreferenceKey key = CoroutineLauncher.booleanKey("PRO_USER");
        Boolean isPro = this.$isPro;
        preferences.put(key, isPro);
        return unit;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        ProUserSyncLambda lambda = (ProUserSyncLambda) create((PreferenceEditor) preferences, (Continuation) completion);
        EmptyResponse unit = EmptyResponse.INSTANCE;
        // The body never suspends, so invoke always finishes the write and returns unit.
        lambda.invokeSuspend(unit);
        return unit;
    }
}
