package logging

import timber.log.Timber

/** Logs errors the app recovers from. */
object ErrorLogger {
    fun logError(error: Throwable) {
        Timber.e(error)
    }
}
