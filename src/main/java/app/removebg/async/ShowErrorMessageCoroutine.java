/*
 * Shows an error state on the editor. It resolves the message resource if one was given, passes
 * the text to the host activity when that activity is a BackgroundEditorHost, makes the block view
 * visible and hides the retry button. ResultCodeCollector launches it for a non-null error;
 * HideBlockViewCoroutine is its counterpart and hides the same block view.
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

public final class ShowErrorMessageCoroutine extends SuspendLambda implements BrushChangeListener {
    /**
     * Null when the error code was 0; otherwise a string resource id given to getString.
     */
    public final Integer messageRes;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public ShowErrorMessageCoroutine(Integer num, RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.messageRes = num;
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowErrorMessageCoroutine showErrorMessageCoroutine = (ShowErrorMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit emptyResponse = Unit.INSTANCE;
        showErrorMessageCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Copies carry the same message resource and fragment; the scope argument is ignored.
        return new ShowErrorMessageCoroutine(this.messageRes, this.editorFragment, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BackgroundEditorHost backgroundEditorHost;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        Integer num = this.messageRes;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
        // Example: a null resource gives an empty message, so the host is still called, just with
        // no text.
        String r = num != null ? removeBackgroundMainEditorFragment.getString(num.intValue()) : null;
        if (r == null) {
            r = "";
        }
        androidx.fragment.app.FragmentActivity k = removeBackgroundMainEditorFragment.getActivity();
        if (k instanceof BackgroundEditorHost) {
            backgroundEditorHost = (BackgroundEditorHost) k;
        } else {
            backgroundEditorHost = null;
        }
        // When the activity is null or not a host, no message is shown but the block view still
        // appears.
        if (backgroundEditorHost != null) {
            backgroundEditorHost.showMessage(r);
        }
        EditBackgroundBinding editBackgroundBinding = removeBackgroundMainEditorFragment.binding;
        KotlinIntrinsics.checkNotNull(editBackgroundBinding);
        View view = editBackgroundBinding.blockView;
        KotlinIntrinsics.checkNotNullExpressionValue(view, "blockView");
        // 0 is View.VISIBLE; the retry button is set to 8, View.GONE, right after, so the error
        // overlay shows without it.
        view.setVisibility(0);
        EditBackgroundBinding editBackgroundBinding2 = removeBackgroundMainEditorFragment.binding;
        KotlinIntrinsics.checkNotNull(editBackgroundBinding2);
        View btnRetry = editBackgroundBinding2.btnRetry;
        KotlinIntrinsics.checkNotNullExpressionValue(btnRetry, "btnRetry");
        btnRetry.setVisibility(8);
        return Unit.INSTANCE;
    }
}
