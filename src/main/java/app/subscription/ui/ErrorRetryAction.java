package app.subscription.ui;

import errors.ErrorStateWithRetry;
import errors.RetryAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The retry of an error dialog (the app's merged retry lambdas; kind 2 the feature host's, 8 the crop
 * screen's, 9 the edit-background screen's): it runs again the work of the very error state that was
 * shown, whatever was shown since.
 */
public final class ErrorRetryAction implements Function0<Unit> {
    public final int kind;
    public final Object owner;
    public final Object state;

    public ErrorRetryAction(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        RetryAction retry = ((ErrorStateWithRetry) state).retryEvent;
        if (retry != null) {
            retry.retry();
        }
        return Unit.INSTANCE;
    }
}
