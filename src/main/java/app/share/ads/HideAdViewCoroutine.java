package app.share.ads;

import lambdas.SuspendLambda;

import android.view.View;

import functions.BrushChangeListener;

import kotlinx.coroutines.CoroutineScope;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;

import units.EmptyResponse;

import continuations.Continuation2;

import suspension.CoroutineSingletons;

/**
 * Two-argument suspend lambda (scope, continuation) that hides the share screen's ad view. It
 * never suspends, so one invokeSuspend call completes it.
 */
public final class HideAdViewCoroutine extends SuspendLambda implements BrushChangeListener {
    public final ShareImageToIxveLioActivity activity;

    public HideAdViewCoroutine(ShareImageToIxveLioActivity shareImageToIxveLioActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = shareImageToIxveLioActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so every run gets its own
        // continuation.
        return ((HideAdViewCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(EmptyResponse.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new HideAdViewCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result carries a failure, it is rethrown before any view is touched.
        KotlinIntrinsics.throwOnFailure(obj);
        int i = ShareImageToIxveLioActivity.MARKER;
        View adView = this.activity.getBinding().adView;
        KotlinIntrinsics.checkNotNullExpressionValue(adView, "adView");
        // 8 is View.GONE, so the ad view also gives up its layout space.
        adView.setVisibility(8);
        return EmptyResponse.INSTANCE;
    }
}
