package app.velrirel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block LoadingDialogFragment launches once its view is started: the title (a "saved" message)
 * stays up as long as a short toast, then the dialog, which the user cannot cancel, closes itself.
 */
public final class LoadingDialogFragment$onViewCreated$2 implements Function2<Object, Object, Object> {
    public final LoadingDialogFragment fragment;

    public LoadingDialogFragment$onViewCreated$2(LoadingDialogFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return TitleDialogKt.dismissAfterShown(fragment, (Continuation) continuation);
    }
}
