package progress

/** Where the filter thumbnails stand: being rendered, or done. */
sealed class FilterProgress

data class InProgress(val loading: Boolean) : FilterProgress()

object Done : FilterProgress()
