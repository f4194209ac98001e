package state

/** The names the remove-background screens import the app's error and event types by. */
typealias ErrorResource = model.ErrorResource
typealias ErrorState = errors.ErrorState
typealias ErrorStateWithRetry = errors.ErrorStateWithRetry

/** A one-off event a view model sends its screen. */
abstract class UiEvent
