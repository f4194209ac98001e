/*
 * Clears the error overlay when the result code collector sees no error. It hides the host
 * activity's loading indicator when the activity is a BackgroundEditorHost, then hides the block
 * view. invoke builds a fresh instance through create and runs invokeSuspend directly, always
 * returning Unit.
 */
package app.removebg.async;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.subscription.ui.BackgroundEditorHost;

import callbacks.BrushChangeListener;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;

import databinding.EditBackgroundBinding;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HideBlockViewCoroutine extends SuspendLambda implements BrushChangeListener {
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public HideBlockViewCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; create ignores it and keeps just the fragment.
        HideBlockViewCoroutine hideBlockViewCoroutine = (HideBlockViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit emptyResponse = Unit.INSTANCE;
        hideBlockViewCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new HideBlockViewCoroutine(this.editorFragment, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume; the body has no suspension point.
        KotlinIntrinsics.throwOnFailure(obj);
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
        BackgroundEditorHost backgroundEditorHost;
        androidx.fragment.app.FragmentActivity k = removeBackgroundMainEditorFragment.getActivity();
        // A null activity or another activity type yields null, in which case the loading
        // indicator is left as is but the block view is still hidden.
        if (k instanceof BackgroundEditorHost) {
            backgroundEditorHost = (BackgroundEditorHost) k;
        } else {
            backgroundEditorHost = null;
        }
        if (backgroundEditorHost != null) {
            backgroundEditorHost.hideLoading();
        }
        EditBackgroundBinding editBackgroundBinding = removeBackgroundMainEditorFragment.binding;
        // Throws when the binding is null rather than skipping the hide.
        KotlinIntrinsics.checkNotNull(editBackgroundBinding);
        View view = editBackgroundBinding.blockView;
        KotlinIntrinsics.checkNotNullExpressionValue(view, "blockView");
        // 8 is View.GONE, so the hidden overlay takes no layout space.
        view.setVisibility(8);
        return Unit.INSTANCE;
    }
}
