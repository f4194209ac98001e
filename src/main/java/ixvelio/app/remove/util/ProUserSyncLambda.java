/*
 * Suspend lambda for a preferences edit: given MutablePreferences, it sets the boolean key
 * "PRO_USER" to the captured isPro value and finishes without suspending. create makes a fresh
 * copy bound to the preferences object in L$0, and invoke runs that copy's invokeSuspend at once.
 */
package ixvelio.app.remove.util;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.jvm.functions.Function2;

import intrinsics.KotlinIntrinsics;

import kotlin.Unit;

public final class ProUserSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isPro;
    public Object L$0;

    public ProUserSyncLambda(boolean isPro, Continuation completion) {
        super(2, completion);
        this.$isPro = isPro;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each call gets a new instance that keeps the captured $isPro but has its own L$0, so
        // this instance is not changed.
        ProUserSyncLambda proUserSyncLambda = new ProUserSyncLambda(this.$isPro, completion);
        proUserSyncLambda.L$0 = obj;
        return proUserSyncLambda;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if $result carries a failure; nothing below suspends, so the body runs straight
        // through on its first call.
        KotlinIntrinsics.throwOnFailure($result);
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Key<Boolean> key = PreferencesKeys.booleanKey("PRO_USER");
        Boolean isPro = this.$isPro;
        // set replaces any earlier value stored under "PRO_USER".
        preferences.set(key, isPro);
        return unit;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The casts mean any argument other than MutablePreferences and a Continuation fails with
        // ClassCastException; the copy's result is dropped and Unit returned.
        ProUserSyncLambda lambda = (ProUserSyncLambda) create((MutablePreferences) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
