package progress

/** Work running on a screen, with the message it shows (a string resource, 0: none). */
typealias LoadingProgress = errors.ErrorResource
