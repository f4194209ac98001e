@file:JvmName("Dimensions")

package util

import android.content.Context

/** Dp to whole pixels on this context's display. */
fun dpToPx(dp: Int, context: Context): Int = dp.toFloat().dpToPx(context).toInt()
