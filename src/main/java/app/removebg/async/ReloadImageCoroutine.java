/*
 * Turns a reload URL into navigation to a ReloadImageTarget paired with the original URL from the
 * background view model's state, then resets the main view model's reload flow to null. Unlike the
 * plain load path, navigation is not wrapped, so a failure propagates and leaves the reload flow
 * set.
 */
package app.removebg.async;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.removebg.BackgroundUiState;

import callbacks.BrushChangeListener;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReloadImageCoroutine extends SuspendLambda implements BrushChangeListener {
    /**
     * Filled by create with the emitted value; a null value skips all work.
     */
    public Object url;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public ReloadImageCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadImageCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ReloadImageCoroutine reloadImageCoroutine = new ReloadImageCoroutine(this.editorFragment, continuation2);
        reloadImageCoroutine.url = obj;
        return reloadImageCoroutine;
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
            String str2 = ((BackgroundUiState) removeBackgroundMainEditorFragment.getBackgroundViewModel().uiState.getValue()).originalUrl;
            // Without an original URL the method returns early and reloadFlow keeps its value.
            if (str2 == null) {
                return emptyResponse;
            }
            // The target gets the original URL first and the reload URL second.
            ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity.findNavController(removeBackgroundMainEditorFragment).navigate(new ReloadImageTarget(str2, str));
            MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
            // The reset runs only after navigation returns; clearing to null lets a later equal
            // URL be emitted again by the state flow.
            do {
                mutableStateFlow = mainViewModel.reloadFlow;
                obj2 = mutableStateFlow.getValue();
                String previousUrl = (String) obj2;
            } while (!mutableStateFlow.compareAndSet(obj2, null));
        }
        return emptyResponse;
    }
}
