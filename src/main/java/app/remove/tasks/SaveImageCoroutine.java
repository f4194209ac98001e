/*
 * Saves the restored image once, as a two-argument suspend lambda launched by
 * RestorationViewModel.saveResult. invokeSuspend reads outputFilePath and saveImageResult from the
 * view model's state. If nothing was saved yet and a path exists, it loads the bitmap from that
 * path, saves it through BitmapProcessor under the app name, and writes the result plus the
 * saved-message flag back into the state. Every path returns EmptyResponse.
 */
package app.remove.tasks;

import android.graphics.Bitmap;

import app.remove.jobs.BitmapProcessor;

import ixvelio.app.remove.R;

import base.EmptyResponse;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import imaging.EncodedPngResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveImageCoroutine extends SuspendLambda implements BrushChangeListener
{
    public final RestorationViewModel viewModel;
    
    public SaveImageCoroutine(final RestorationViewModel viewModel, final Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invoke builds a fresh instance and runs it at once.
        return ((SaveImageCoroutine)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(EmptyResponse.INSTANCE);
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        // The scope argument is not kept; each run needs only the view model.
        return new SaveImageCoroutine(this.viewModel, continuation2);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final RestorationViewModel viewModel = this.viewModel;
        final String outputFilePath = ((RestorationUiModel)viewModel.uiState2.getValue()).outputFilePath;
        final MutableStateFlow uiState = viewModel.uiState2;
        final EncodedPngResult saveImageResult = ((RestorationUiModel)uiState.getValue()).saveImageResult;
        final EmptyResponse a = EmptyResponse.INSTANCE;
        // Saves only once, and only when there is an output file.
        if (saveImageResult == null && outputFilePath != null && outputFilePath.length() != 0) {
            final BitmapProcessor bitmapHandler = viewModel.bitmapHandler;
            final Bitmap bitmap = BitmapProcessor.loadBitmap(outputFilePath);
            final String string = viewModel.context.getString(R.string.app_name);
            final EncodedPngResult result = BitmapProcessor.saveBitmap(bitmapHandler, bitmap, string, null, 12);
            while (true) {
                final Object value = uiState.getValue();
                // Mask 7999 clears 0x40 and 0x80, so only saveImageResult becomes the new result
                // and showImageSavedMessage becomes true; a later run then finds saveImageResult
                // set and saves nothing.
                final RestorationUiModel copy = RestorationUiModel.copy((RestorationUiModel)value, null, null, null, null, null, false, result, true, false, null, null, null, null, 7999);
                if (uiState.compareAndSet(value, copy)) {
                    break;
                }
            }
        }
        return a;
    }
}
