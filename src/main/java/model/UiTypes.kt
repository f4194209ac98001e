package model

import errors.ErrorMessage

/** What a screen's view model hands its host to act on: a typed event or a plain value of a state flow. */
typealias UiEvent = Any

/** The kind of a load failure (the ErrorMessage the host's error dialog reads). */
typealias ErrorType = ErrorMessage
