package errors

import androidx.annotation.StringRes

/** A message the screen shows, as a string resource. */
data class ErrorResource(@JvmField @StringRes val stringRes: Int)
