package logging

import timber.log.Timber

/** A tagged Timber logger shared by the classes that log outside an activity. */
class Logger {
    private var tag: String? = null

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun log(error: Throwable?, message: String) {
        val tree = tag?.let { Timber.tag(it) } ?: Timber.Forest
        tree.d(error, message)
    }

    /** Timber's static form, as the jobs call it: tag the next line, then log an error. */
    companion object {
        @JvmStatic
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        @JvmStatic
        fun error(error: Throwable, message: String) = Timber.e(error, message)

        @JvmStatic
        fun logThrowable(error: Throwable) = Timber.e(error)
    }
}

object Logging {
    @JvmField
    val logger = Logger()
}
