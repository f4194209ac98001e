/*
 * Applies each BackgroundUiState emitted by the background view model to the main editor view
 * model, acting as a collector block whose create stores the emitted state before invokeSuspend
 * runs. The error is always copied and the processed URL when present. Then exactly one of three
 * paths runs: an edit result that becomes a new undoable step, a new image that wipes all history,
 * or a plain update of whichever bitmaps, paths and crop rect are present. The edit and new-image
 * paths finish by writing a copy back into the background view model's state. Every shared flow is
 * updated with a compareAndSet retry loop, so a concurrent writer causes a re-read rather than a
 * lost update.
 */
package app.removebg.async;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.removebg.BackgroundUiState;
import app.removebg.BackgroundViewModel;

import databinding.EditBackgroundBinding;

import callbacks.BrushChangeListener;

import model.ErrorResource;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EditorStateCollector extends SuspendLambda implements BrushChangeListener {
    /**
     * Holds the emitted BackgroundUiState between create and invokeSuspend.
     */
    public Object L$0;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public EditorStateCollector(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation2) {
        super(2, continuation2);
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets a fresh instance from create, so L$0 is never shared between two
        // states.
        return ((EditorStateCollector) create((BackgroundUiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        EditorStateCollector editorStateCollector = new EditorStateCollector(this.editorFragment, continuation2);
        editorStateCollector.L$0 = obj;
        return editorStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension point,
        // so it runs to completion in one call.
        KotlinIntrinsics.throwOnFailure(obj);
        BackgroundUiState backgroundUiState = (BackgroundUiState) this.L$0;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.editorFragment;
        MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
        ErrorResource error = backgroundUiState.error;
        MutableStateFlow errorFlow;
        Object currentError;
        // Sets errorFlow to the state's error even when that error is null, so a null error
        // replaces any earlier one; the loop retries until no other writer changed the flow
        // between the read and the write.
        do {
            errorFlow = mainViewModel.errorFlow;
            Object errorValue;
            currentError = errorValue = errorFlow.getValue();
            ErrorResource previousError = (ErrorResource) errorValue;
        } while (!errorFlow.compareAndSet(currentError, error));
        String processedUrl = backgroundUiState.processedUrl;
        // A null processed URL leaves the value already stored in the main view model in place.
        if (processedUrl != null) {
            MainEditorViewModel mainViewModel2 = removeBackgroundMainEditorFragment.getMainViewModel();
            mainViewModel2.getClass();
            mainViewModel2.processedUrl = processedUrl;
        }
        Unit emptyResponse = Unit.INSTANCE;
        boolean isEdit = backgroundUiState.isEdit;
        Bitmap resultBitmap = backgroundUiState.resultBitmap;
        Bitmap sourceBitmap = backgroundUiState.sourceBitmap;
        if (isEdit) {
            MainEditorViewModel mainViewModel3 = removeBackgroundMainEditorFragment.getMainViewModel();
            String sourcePath = backgroundUiState.sourcePath;
            String resultPath = backgroundUiState.resultPath;
            Rect cropRect = backgroundUiState.cropRect;
            mainViewModel3.getClass();
            // Both bitmaps are needed; if either is missing no history step is recorded and the
            // editor state is left as is, yet the edit flag below is still cleared.
            if (sourceBitmap != null && resultBitmap != null) {
                // Snapshots the current editor state before it is overwritten and pushes it onto
                // the undo stack; the redo stack is cleared because a new edit makes any redone
                // branch unreachable.
                BackdropPagerAdapter captureState = mainViewModel3.captureState(false);
                PremiumClickListener premiumClickListener = mainViewModel3.history;
                premiumClickListener.getClass();
                premiumClickListener.undoStack.add(captureState);
                premiumClickListener.redoStack.clear();
                mainViewModel3.pendingSource = null;
                mainViewModel3.pendingResult = null;
                MutableStateFlow editorStateFlow;
                Object currentState;
                EditorState editorState;
                // Copies the current editor state with both new bitmaps, the crop rect and both
                // paths.
                do {
                    editorStateFlow = mainViewModel3.editorState;
                    Object stateValue;
                    currentState = stateValue = editorStateFlow.getValue();
                    editorState = (EditorState) stateValue;
                } while (!editorStateFlow.compareAndSet(currentState, EditorState.copy$default(editorState, sourceBitmap, resultBitmap, cropRect, sourcePath, resultPath, null, null, false, 224)));
            }
            // Runs whether or not the bitmaps were present, and returns before the new-image and
            // plain-update paths.
            BackgroundViewModel backgroundViewModel = removeBackgroundMainEditorFragment.getBackgroundViewModel();
            MutableStateFlow uiState;
            Object uiValue;
            // Clears the edit flag once the edit has been taken over.
            do {
                uiState = backgroundViewModel.uiState;
            } while (!uiState.compareAndSet(uiValue = uiState.getValue(),
                    BackgroundUiState.copy$default((BackgroundUiState) uiValue, null, null, null, null, null, null, null, null, false, false, 511)));
            return emptyResponse;
        }
        // A new image starts from scratch: both undo and redo stacks are emptied rather than
        // pushed to, so undo cannot return to the previous image.
        if (backgroundUiState.isNewImage) {
            MainEditorViewModel mainViewModel4 = removeBackgroundMainEditorFragment.getMainViewModel();
            Bitmap newSourceBitmap = backgroundUiState.sourceBitmap;
            String newSourcePath = backgroundUiState.sourcePath;
            Bitmap newResultBitmap = backgroundUiState.resultBitmap;
            String newResultPath = backgroundUiState.resultPath;
            PremiumClickListener premiumClickListener2 = mainViewModel4.history;
            premiumClickListener2.undoStack.clear();
            premiumClickListener2.redoStack.clear();
            mainViewModel4.pendingSource = null;
            mainViewModel4.pendingResult = null;
            MutableStateFlow editorStateFlow2;
            Object currentState2;
            EditorState editorState2;
            // Stores the new bitmaps and paths and passes null for the crop rect.
            do {
                editorStateFlow2 = mainViewModel4.editorState;
                Object stateValue2;
                currentState2 = stateValue2 = editorStateFlow2.getValue();
                editorState2 = (EditorState) stateValue2;
            } while (!editorStateFlow2.compareAndSet(currentState2, EditorState.copy$default(editorState2, newSourceBitmap, newResultBitmap, null, newSourcePath, newResultPath, null, null, false, 224)));
            EditBackgroundBinding editBackgroundBinding = removeBackgroundMainEditorFragment.binding;
            // When the binding or the editor view is null, the editor view's own history reset is
            // skipped, but the flag below is still cleared.
            if (editBackgroundBinding != null) {
                RemoveBackgroundEditorView editorView = (RemoveBackgroundEditorView) editBackgroundBinding.editorView;
                if (editorView != null) {
                    // Gives the editor view fresh empty undo and redo stacks to match the view
                    // model's cleared history.
                    editorView.setHistory(new Stack<>(), new Stack<>());
                }
            }
            BackgroundViewModel backgroundViewModel2 = removeBackgroundMainEditorFragment.getBackgroundViewModel();
            MutableStateFlow uiState2;
            Object uiValue2;
            // Clears the new-image flag once the image has been taken over.
            do {
                uiState2 = backgroundViewModel2.uiState;
            } while (!uiState2.compareAndSet(uiValue2 = uiState2.getValue(),
                    BackgroundUiState.copy$default((BackgroundUiState) uiValue2, null, null, null, null, null, null, null, null, false, false, 767)));
            return emptyResponse;
        }
        // Neither flag set: source and result are applied independently, each only when present,
        // so a state carrying just a result keeps the earlier source.
        if (sourceBitmap != null) {
            MainEditorViewModel mainViewModel5 = removeBackgroundMainEditorFragment.getMainViewModel();
            String sourcePath2 = backgroundUiState.sourcePath;
            mainViewModel5.getClass();
            MutableStateFlow editorStateFlow3;
            Object stateValue3;
            // Copies the current editor state with the new source bitmap and source path.
            do {
                editorStateFlow3 = mainViewModel5.editorState;
            } while (!editorStateFlow3.compareAndSet(stateValue3 = editorStateFlow3.getValue(), EditorState.copy$default((EditorState) stateValue3, sourceBitmap, null, null, sourcePath2, null, null, null, false, 246)));
        }
        if (resultBitmap != null) {
            MainEditorViewModel mainViewModel6 = removeBackgroundMainEditorFragment.getMainViewModel();
            String resultPath2 = backgroundUiState.resultPath;
            mainViewModel6.getClass();
            MutableStateFlow editorStateFlow4;
            Object stateValue4;
            // Copies the current editor state with the new result bitmap and result path.
            do {
                editorStateFlow4 = mainViewModel6.editorState;
            } while (!editorStateFlow4.compareAndSet(stateValue4 = editorStateFlow4.getValue(), EditorState.copy$default((EditorState) stateValue4, null, resultBitmap, null, null, resultPath2, null, null, false, 237)));
        }
        // The crop rect is written on every plain update, including a null one.
        MainEditorViewModel mainViewModel7 = removeBackgroundMainEditorFragment.getMainViewModel();
        Rect cropRect2 = backgroundUiState.cropRect;
        MutableStateFlow editorStateFlow5;
        Object stateValue5;
        do {
            editorStateFlow5 = mainViewModel7.editorState;
        } while (!editorStateFlow5.compareAndSet(stateValue5 = editorStateFlow5.getValue(), EditorState.copy$default((EditorState) stateValue5, null, null, cropRect2, null, null, null, null, false, 251)));
        return emptyResponse;
    }
}
