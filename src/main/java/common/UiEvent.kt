package common

import errors.RetryAction

/**
 * An event a view model sends its screen, which acts on it (ProfilePhotoActivity.onHandleEvent). An
 * error state carries one as what its dialog's button does: the screen hands it back to its handler,
 * so the event does nothing by itself when retried.
 */
interface UiEvent : RetryAction {
    override fun retry() = Unit
}
