/*
 * Consumes each URL delivered to this collector block by resetting the main view model's URL flow
 * and navigating to a BitmapTarget for that URL. A null URL does nothing. Navigation failures are
 * caught and passed to the error logger instead of escaping the coroutine, and invoke always
 * returns Unit.
 */
package app.removebg.async;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import callbacks.BrushChangeListener;

import logging.ErrorLogger;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadImageCoroutine extends SuspendLambda implements BrushChangeListener {
    /**
     * Set by create to the emitted value, which invokeSuspend casts to String.
     */
    public Object url;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public LoadImageCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadImageCoroutine loadImageCoroutine = (LoadImageCoroutine) create((String) obj, (Continuation) obj2);
        Unit emptyResponse = Unit.INSTANCE;
        loadImageCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        LoadImageCoroutine loadImageCoroutine = new LoadImageCoroutine(this.editorFragment, continuation2);
        loadImageCoroutine.url = obj;
        return loadImageCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        String str = (String) this.url;
        Unit emptyResponse = Unit.INSTANCE;
        if (str != null) {
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
            MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
            // Sets urlFlow back to null before navigating, so the URL is consumed even if
            // navigation fails; because a state flow skips values equal to its current one, the
            // reset lets the same URL trigger again later.
            do {
                mutableStateFlow = mainViewModel.urlFlow;
                obj2 = mutableStateFlow.getValue();
                String previousUrl = (String) obj2;
            } while (!mutableStateFlow.compareAndSet(obj2, null));
            Object result;
            // Any Throwable from finding the nav controller or from navigating becomes a failure
            // result instead of propagating.
            try {
                ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity.findNavController(removeBackgroundMainEditorFragment).navigate(new BitmapTarget(str));
                result = emptyResponse;
            } catch (Throwable th) {
                result = KotlinIntrinsics.createFailure(th);
            }
            Throwable error = KotlinIntrinsics.exceptionOrNull(result);
            // Only a failure is logged; success returns the same Unit as the null case.
            if (error != null) {
                ErrorLogger.INSTANCE.logError(error);
            }
        }
        return emptyResponse;
    }
}
