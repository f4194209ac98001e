/*
 * Routes each emitted ErrorResource to one of two follow-up coroutines on the fragment's view
 * lifecycle owner. A non-null error launches ShowErrorMessageCoroutine with its code as a message
 * resource, and null launches HideBlockViewCoroutine. Exactly one of them is started per emission.
 */
package app.removebg.async;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import callbacks.BrushChangeListener;

import model.ErrorResource;


import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResultCodeCollector extends SuspendLambda implements BrushChangeListener {
    /**
     * Emitted error, set by create; null means no error.
     */
    public Object value;
    /**
     * Only handed on to the copies made by create; invokeSuspend does not use it.
     */
    public final CoroutineScope scope;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public ResultCodeCollector(CoroutineScope coroutineScope, RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.scope = coroutineScope;
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultCodeCollector resultCodeCollector = (ResultCodeCollector) create((ErrorResource) obj, (Continuation) obj2);
        Unit emptyResponse = Unit.INSTANCE;
        // invoke runs the fresh instance directly, ignores its result and returns Unit.
        resultCodeCollector.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ResultCodeCollector resultCodeCollector = new ResultCodeCollector(this.scope, this.editorFragment, continuation2);
        resultCodeCollector.value = obj;
        return resultCodeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer num;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        ErrorResource errorResource = (ErrorResource) this.value;
        Unit emptyResponse = Unit.INSTANCE;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
        Unit handled;
        if (errorResource != null) {
            // Example: code 0 becomes null, so the message coroutine resolves no resource string;
            // any other code is passed on and later resolved with getString.
            Integer num2 = new Integer(errorResource.code);
            // A zero code carries no message resource.
            if (num2.intValue() == 0) {
                num = null;
            } else {
                num = num2;
            }
            KotlinIntrinsics.launchWhenStarted(removeBackgroundMainEditorFragment.getViewLifecycleOwner(), new ShowErrorMessageCoroutine(num, removeBackgroundMainEditorFragment, null));
            handled = emptyResponse;
        } else {
            // handled stays null only when there was no error, which selects the hide path below.
            handled = null;
        }
        if (handled == null) {
            // Hides the block view and the loading indicator when no error is present.
            KotlinIntrinsics.launchWhenStarted(removeBackgroundMainEditorFragment.getViewLifecycleOwner(), new HideBlockViewCoroutine(removeBackgroundMainEditorFragment, null));
        }
        return emptyResponse;
    }
}
