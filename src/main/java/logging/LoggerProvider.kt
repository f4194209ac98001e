package logging

import timber.log.Timber

/** The debug log as the photo editor writes to it: a tag, then the message. */
class LoggerProvider private constructor() {
    private var tag: String? = null

    fun tag(tag: String): LoggerProvider = apply { this.tag = tag }

    fun debug(message: String) {
        tag?.let { Timber.tag(it) }
        Timber.d(message)
    }

    companion object {
        val instance: LoggerProvider get() = LoggerProvider()
    }
}
