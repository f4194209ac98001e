/*
 * Routes values from three kinds of flow to the host screen, and the kind chosen at construction
 * decides which one: 0 for PickEvent values, 1 for ErrorState values, and any other kind for
 * ErrorEvent values. emit casts each value to the type its kind expects and calls the matching
 * BackgroundEditorHost method directly. It then returns EmptyResponse.INSTANCE without suspending,
 * so the continuation is never used. A value of the wrong type for the collector's kind fails the
 * cast with ClassCastException.
 */
package app.subscription.ui;

import kotlin.coroutines.Continuation;
import errors.ErrorConstants;
import errors.ErrorEvent;
import errors.ErrorMessage;
import errors.ErrorResource;
import errors.ErrorState;
import errors.ErrorStateWithRetry;
import errors.NoErrorState;
import errors.ReloadEvent;
import intrinsics.KotlinIntrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import picker.PickEvent;
import base.EmptyResponse;

public final class ActionEventCollector implements FlowCollector {
    // Selects which event stream this collector handles.
    public final int kind;
    public final BackgroundEditorHost activity;

    public ActionEventCollector(BackgroundEditorHost backgroundEditorHost, int i) {
        this.kind = i;
        this.activity = backgroundEditorHost;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        int i = this.kind;
        BackgroundEditorHost backgroundEditorHost = this.activity;
        switch (i) {
            case 0:
                // Dispatches on the enum ordinal, so reordering PickEvent constants changes which
                // host method runs; ordinals 0 to 9 and 11 each map to exactly one host call.
                switch (((PickEvent) obj).ordinal()) {
                    case 0:
                        backgroundEditorHost.openCamera();
                        return emptyResponse;
                    case 1:
                        backgroundEditorHost.openGallery();
                        return emptyResponse;
                    case 2:
                        backgroundEditorHost.openDrive();
                        return emptyResponse;
                    case 3:
                        backgroundEditorHost.openRecent();
                        return emptyResponse;
                    case 4:
                        backgroundEditorHost.openUrl();
                        return emptyResponse;
                    case 5:
                        backgroundEditorHost.showPermissionRationale();
                        return emptyResponse;
                    case 6:
                        backgroundEditorHost.showPermissionDenied();
                        return emptyResponse;
                    case 7:
                        backgroundEditorHost.showStorageFull();
                        return emptyResponse;
                    case 8:
                        backgroundEditorHost.showNoNetwork();
                        return emptyResponse;
                    case 9:
                        backgroundEditorHost.showEmptyImage();
                        return emptyResponse;
                    // Ordinal 10, and any ordinal above 11, falls through to no action.
                    case 10:
                    default:
                        return emptyResponse;
                    case 11:
                        backgroundEditorHost.showDone();
                        return emptyResponse;
                }
            case 1:
                ErrorState errorState = (ErrorState) obj;
                // A retryable state first clears the current error, then reports its error type
                // and message together with an ErrorRetryAction of kind 2 built from the host and
                // this state.
                if (errorState instanceof ErrorStateWithRetry) {
                    backgroundEditorHost.clearError();
                    ErrorStateWithRetry errorStateWithRetry = (ErrorStateWithRetry) errorState;
                    ErrorMessage errorMessage = errorStateWithRetry.error;
                    ErrorRetryAction retryCallback = new ErrorRetryAction(2, backgroundEditorHost, errorState);
                    backgroundEditorHost.onLoadError(errorMessage, errorStateWithRetry.message, retryCallback);
                } else if (KotlinIntrinsics.areEqual(errorState, NoErrorState.INSTANCE)) {
                    backgroundEditorHost.clearError();
                }
                return emptyResponse;
            default:
                ErrorEvent errorEvent = (ErrorEvent) obj;
                // Events are checked in this order: ReloadEvent restarts the host through the
                // static restart, the CLOSE_EVENT constant (matched by equality) asks to close,
                // and ErrorResource has its resId resolved to text before showMessage; any other
                // event does nothing.
                if (errorEvent instanceof ReloadEvent) {
                    BackgroundEditorHost.restart(backgroundEditorHost);
                } else if (KotlinIntrinsics.areEqual(errorEvent, ErrorConstants.CLOSE_EVENT)) {
                    backgroundEditorHost.onCloseRequested();
                } else if (errorEvent instanceof ErrorResource) {
                    String string2 = backgroundEditorHost.getString(((ErrorResource) errorEvent).resId);
                    KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    backgroundEditorHost.showMessage(string2);
                }
                return emptyResponse;
        }
    }
}
