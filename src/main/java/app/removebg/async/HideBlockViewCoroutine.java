package app.removebg.async;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

import suspendlambda.SuspendLambda;

import app.subscription.ui.BackgroundEditorHost;

import functions.BrushChangeListener;

import runtime.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import ui.EmptyResponse;

import databinding.EditBackgroundBinding;

import continuation.Continuation2;

import suspension.CoroutineSingletons;

/**
 * Runs once the error value becomes null. It hides the host's loading indicator and the block
 * view.
 */
public final class HideBlockViewCoroutine extends SuspendLambda implements BrushChangeListener {
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public HideBlockViewCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HideBlockViewCoroutine hideBlockViewCoroutine = (HideBlockViewCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        hideBlockViewCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new HideBlockViewCoroutine(this.editorFragment, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
        BackgroundEditorHost backgroundEditorHost;
        // When k() is not a BackgroundEditorHost, the loading step is skipped and only the block
        // view is hidden.
        androidx.fragment.app.c0_2 k = removeBackgroundMainEditorFragment.k();
        if (k instanceof BackgroundEditorHost) {
            backgroundEditorHost = (BackgroundEditorHost) k;
        } else {
            backgroundEditorHost = null;
        }
        if (backgroundEditorHost != null) {
            backgroundEditorHost.hideLoading();
        }
        EditBackgroundBinding editBackgroundBinding = removeBackgroundMainEditorFragment.binding;
        // The binding must still exist. Running this after the view is destroyed fails here.
        KotlinIntrinsics.checkNotNull(editBackgroundBinding);
        View view = editBackgroundBinding.blockView;
        KotlinIntrinsics.checkNotNullExpressionValue(view, "blockView");
        // 8 is View.GONE, so the block view also gives up its layout space.
        view.setVisibility(8);
        return EmptyResponse.INSTANCE;
    }
}
