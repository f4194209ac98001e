package logging

import timber.log.Timber

/** Logs errors the app recovers from. */
object ErrorLogger {
    fun logError(error: Throwable) {
        Timber.e(error)
    }

    /** Logs a failure (the video players report theirs here). */
    fun log(error: Throwable) = logError(error)
}
