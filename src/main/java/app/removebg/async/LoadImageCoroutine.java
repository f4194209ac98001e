package app.removebg.async;

import kotlinx.coroutines.flow.MutableStateFlow;

import suspendlambda.SuspendLambda;

import functions.BrushChangeListener;

import logging.ErrorLogger;

import runtime.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import ui.EmptyResponse;
import ui.ResultUtils;

import continuation.Continuation2;

import suspension.CoroutineSingletons;

/**
 * Consumes a URL from urlFlow. It resets the flow to null and then starts a Glide load into
 * BitmapTarget.
 */
public final class LoadImageCoroutine extends SuspendLambda implements BrushChangeListener {
    public Object url;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public LoadImageCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadImageCoroutine loadImageCoroutine = (LoadImageCoroutine) create((String) obj, (Continuation2) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        loadImageCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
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
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        // Null is the value this coroutine writes back. Ignoring it stops the reset from
        // triggering another load.
        if (str != null) {
            int i = RemoveBackgroundMainEditorFragment.INITIAL_TAB;
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
            MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
            // Clearing before loading means a StateFlow collector that restarts will not replay
            // and load the same URL again.
            do {
                mutableStateFlow = mainViewModel.urlFlow;
                obj2 = mutableStateFlow.getValue();
                String previousUrl = (String) obj2;
            } while (!mutableStateFlow.compareAndSet(obj2, null));
            Object result;
            // A throw while starting the load is logged and not rethrown, so collection keeps
            // running. Failures reported later by Glide do not reach this block.
            try {
                com.bumptech.glide.c_2.A(removeBackgroundMainEditorFragment).l(new BitmapTarget(str));
                result = emptyResponse;
            } catch (Throwable th) {
                result = KotlinIntrinsics.createFailure(th);
            }
            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
                ErrorLogger.INSTANCE.logError(error);
            }
        }
        return emptyResponse;
    }
}
