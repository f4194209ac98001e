package coroutines;

import continuation.Continuation2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's ContinuationImpl (a suspend function's state) under the name the photo editor uses. */
public abstract class ContinuationBase extends ContinuationImpl implements Continuation2 {
    protected ContinuationBase(Continuation2 completion) {
        super(completion);
    }
}
