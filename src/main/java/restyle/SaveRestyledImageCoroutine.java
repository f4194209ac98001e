/*
 * Coroutine body that writes the restyled image out and records the outcome in the view model's UI
 * state. It reads the restyled path from the current state, decodes it into a bitmap and saves it
 * under the app's name through the bitmap processor. It then swaps in a state carrying the save
 * result and saved=true, and finally sets the view model's own saved flag.
 */
package restyle;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import imaging.EncodedPngResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.remove.jobs.BitmapProcessor;

import intrinsics.KotlinIntrinsics;

import kotlin.Unit;

public final class SaveRestyledImageCoroutine extends SuspendLambda implements BrushChangeListener {
    public final RestyleViewModel viewModel;

    public SaveRestyledImageCoroutine(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        SaveRestyledImageCoroutine coroutine = (SaveRestyledImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        // Runs the body once and returns Unit whatever the body returned.
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new SaveRestyledImageCoroutine(viewModel, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        // The path comes from the state at the moment the body runs, so a style change after that
        // does not affect this save.
        Object imagePath  = ((RestyleUIState) viewModel.state.getValue()).restyledImagePath;
        Bitmap bitmap = BitmapProcessor.decodeBitmap((String) imagePath);
        // The app name string is passed to the saver as the name argument for the saved image.
        String name = viewModel.context.getString(R.string.app_name);
        KotlinIntrinsics.checkNotNullExpressionValue(name, "getString(...)");

        EncodedPngResult saveResult = BitmapProcessor.saveBitmap(viewModel.bitmapHandler, bitmap, name, null, 12);
        RestyleUIState state = null;
        Object value;
        // Mask 463 clears bits 16 and 32, so the copy takes the new saveResult and saved=true and
        // keeps all other fields. The false passed for isLoading is ignored because bit 64 is set.
        // The loop retries if another coroutine changed the state in between.
        do {
            value = viewModel.mutableState.getValue();
            state = (RestyleUIState) value;
        } while (!viewModel.mutableState.compareAndSet(value, RestyleUIState.copy(state, null, null, null, null, saveResult, true, false, null, 463)));
        // Mirrors the state's saved flag for the click listener's check; it is set only after the
        // state swap has succeeded.
        viewModel.saved = true;

        return Unit.INSTANCE;
    }
}
