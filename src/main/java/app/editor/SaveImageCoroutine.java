/*
 * Saves a bitmap as a PNG through the view model's imageStore and, on success, announces the save
 * to the UI. invokeSuspend encodes the bitmap under fileName and records the current history state
 * in recentStickers. It then replaces loadingFlow's value with an EditorSaveGalleryUiModel whose
 * popup flag is true. The body has no suspension point, so invoke runs it to completion and
 * returns EmptyResponse.
 */
package app.editor;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.remove.jobs.BitmapProcessor;
import callbacks.BrushChangeListener;
import continuation.Continuation2;
import coroutines.SuspendTask;
import intrinsics.KotlinIntrinsics;
import base.EmptyResponse;
import saving.EncodedPngResult;
import ixvelio.app.remove.screen.photoeditor.EditorState;
import suspension.SuspendMarker;

public final class SaveImageCoroutine extends SuspendTask implements BrushChangeListener {
    public final EditorViewModel viewModel;
    public final Bitmap bitmap;
    public final String fileName;

    public SaveImageCoroutine(EditorViewModel viewModel, Bitmap bitmap, String fileName, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public final Continuation2 create(Object result, Continuation2 completion) {
        // create copies viewModel, bitmap and fileName into a new instance tied to the given
        // completion.
        Bitmap bitmap = this.bitmap;
        String fileName = this.fileName;
        SaveImageCoroutine saveImageCoroutine = new SaveImageCoroutine(this.viewModel, bitmap, fileName, completion);
        return saveImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveImageCoroutine saveImageCoroutine = (SaveImageCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        saveImageCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.viewModel;
        // A null result skips all follow-up work: recentStickers and loadingFlow stay untouched
        // and no popup is requested.
        EncodedPngResult saveBitmapAsPng$default = BitmapProcessor.saveBitmapAsPng$default(editorViewModel.imageStore, this.bitmap, this.fileName, null, 12);
        if (saveBitmapAsPng$default != null) {
            EditorState editorState = (EditorState) editorViewModel.history.current();
            // The current history state is added only when history.current() returns non-null.
            if (editorState != null) {
                editorViewModel.recentStickers.add(editorState);
            }
            // Publish the save result, retrying until the state flow update succeeds
            MutableStateFlow stateFlow;
            Object expected;
            do {
                stateFlow = editorViewModel.loadingFlow;
                // compareAndSet fails only if another writer changed the value between getValue
                // and the set, and the loop then rereads it. The old value plays no other part, so
                // the new model replaces whatever was there.
                expected = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(expected, new EditorSaveGalleryUiModel(saveBitmapAsPng$default, true)));
        }
        return EmptyResponse.INSTANCE;
    }
}
