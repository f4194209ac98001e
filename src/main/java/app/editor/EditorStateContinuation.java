/*
 * Holds the resume state for the suspended EditorViewModel.loadStickers call. On resumption it
 * records the result, marks label with its sign bit and re-enters loadStickers with itself, so
 * that function continues from the recorded label.
 */
package app.editor;

import continuation.Continuation2;
import coroutines.ContinuationBase;

public final class EditorStateContinuation extends ContinuationBase {
    public final EditorViewModel editor;
    public EditorViewModel INSTANCE;
    public int label;
    public Object result;

    public EditorStateContinuation(EditorViewModel editorViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.editor = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        EditorViewModel editorViewModel = this.editor;
        return EditorViewModel.loadStickers(editorViewModel, this);
    }
}
