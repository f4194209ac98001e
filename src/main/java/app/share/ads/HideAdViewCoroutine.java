/*
 * Coroutine body that hides the share screen's ad banner. invoke uses create to build a fresh
 * instance bound to the same activity, then runs invokeSuspend. invokeSuspend sets the binding's
 * adView to GONE and finishes at once without suspending.
 */
package app.share.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.view.View;

import functions.BrushChangeListener;

import kotlinx.coroutines.CoroutineScope;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;

import base.EmptyResponse;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HideAdViewCoroutine extends SuspendLambda implements BrushChangeListener {
    public final ShareImageToIxveLioActivity activity;

    public HideAdViewCoroutine(ShareImageToIxveLioActivity shareImageToIxveLioActivity, Continuation continuation2) {
        // Arity 2 matches the two arguments, a scope and a continuation, that invoke casts and
        // forwards.
        super(2, continuation2);
        this.activity = shareImageToIxveLioActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideAdViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(EmptyResponse.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new HideAdViewCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resumption is rethrown here, before any view is touched.
        KotlinIntrinsics.throwOnFailure(obj);
        View adView = this.activity.getBinding().adView;
        KotlinIntrinsics.checkNotNullExpressionValue(adView, "adView");
        // 8 is View.GONE, so the banner also stops taking up layout space.
        adView.setVisibility(8);
        return EmptyResponse.INSTANCE;
    }
}
