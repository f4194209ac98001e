package errors

import androidx.annotation.StringRes

/** A message the screen shows, as a string resource (resId: the name the feature host reads it by). */
data class ErrorResource(@JvmField @StringRes val stringRes: Int) : ErrorEvent() {
    @JvmField val resId: Int = stringRes
}
