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
}

object Logging {
    @JvmField
    val logger = Logger()
}
