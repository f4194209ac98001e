/*
 * Holds the resume state for the suspended EditorActivity.exportToUri call. When resumed,
 * invokeSuspend stores the incoming result, sets the sign bit of label and calls exportToUri again
 * with itself, so that call continues from the label it saved.
 */
package app.editor;

import continuation.Continuation2;
import coroutines.ContinuationBase;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;

public final class ActivityContinuation extends ContinuationBase {
    public final EditorActivity activity;
    public EditorActivity INSTANCE;
    public int label;
    public Object result;

    public ActivityContinuation(EditorActivity editorActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = editorActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        EditorActivity editorActivity = this.activity;
        return EditorActivity.exportToUri(editorActivity, this);
    }
}
