/*
 * Adapts a bitmap delivered by the editor view into a main view model update, choosing the
 * handling from the action code fixed at construction. The toolbar listener passes 1 for the
 * edit-background button, 3 for saving and 4 for cropping. Codes 1 and 4 start a processing
 * continuation on the view model's scope, while every other code hands the bitmap straight to
 * applyEditedBitmap. A null bitmap is ignored for every code.
 */
package app.removebg.async;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

import jvm.ActivityUtils;
import kotlin.jvm.internal.Lambda;

import app.support.StreamBridge;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;

public final class BitmapResultCallback extends Lambda implements Function1 {
    /**
     * Selects the branch in both applyBitmap and invoke; codes outside 0 to 4 fall to the default
     * branch, which behaves like 0, 2 and 3.
     */
    public final int $action;
    public final RemoveBackgroundMainEditorFragment editorFragment;

    public BitmapResultCallback(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, int i) {
        super(1);
        this.$action = i;
        this.editorFragment = removeBackgroundMainEditorFragment;
    }

    /**
     * Does nothing when the bitmap is null, so a failed capture leaves the view model untouched.
     */
    public final void applyBitmap(Bitmap bitmap) {
        switch (this.$action) {
            case 0:
                if (bitmap != null) {
                    this.editorFragment.getMainViewModel().applyEditedBitmap(bitmap);
                    return;
                }
                return;
            case 1:
                if (bitmap != null) {
                    MainEditorViewModel mainViewModel2 = this.editorFragment.getMainViewModel();
                    mainViewModel2.getClass();
                    // Hands the view model and bitmap to a ProcessBitmapContinuation started
                    // through StreamBridge on the view model's scope.
                    StreamBridge.produceIn(ActivityUtils.getViewModelScope(mainViewModel2), null, 0, new ProcessBitmapContinuation(mainViewModel2, bitmap, null), 3);
                    return;
                }
                return;
            case 2:
                if (bitmap != null) {
                    this.editorFragment.getMainViewModel().applyEditedBitmap(bitmap);
                    return;
                }
                return;
            case 3:
                if (bitmap != null) {
                    this.editorFragment.getMainViewModel().applyEditedBitmap(bitmap);
                    return;
                }
                return;
            case 4:
                if (bitmap != null) {
                    MainEditorViewModel mainViewModel5 = this.editorFragment.getMainViewModel();
                    mainViewModel5.getClass();
                    // Same launch path as code 1 but with ProcessMaskContinuation, which the
                    // toolbar reaches through its crop button.
                    StreamBridge.produceIn(ActivityUtils.getViewModelScope(mainViewModel5), null, 0, new ProcessMaskContinuation(mainViewModel5, bitmap, null), 3);
                    return;
                }
                return;
            default:
                if (bitmap != null) {
                    this.editorFragment.getMainViewModel().applyEditedBitmap(bitmap);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit emptyResponse = Unit.INSTANCE;
        switch (this.$action) {
            case 0:
                applyBitmap((Bitmap) obj);
                return emptyResponse;
            case 1:
                applyBitmap((Bitmap) obj);
                return emptyResponse;
            case 2:
                applyBitmap((Bitmap) obj);
                return emptyResponse;
            case 3:
                applyBitmap((Bitmap) obj);
                return emptyResponse;
            case 4:
                applyBitmap((Bitmap) obj);
                return emptyResponse;
            default:
                applyBitmap((Bitmap) obj);
                return emptyResponse;
        }
    }
}
