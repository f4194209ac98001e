@file:JvmName("AppUtils")

package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.core.content.IntentCompat
import timber.log.Timber

/** Dp to px for this context, truncated to whole pixels. */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt().toFloat()

/** The image a share (ACTION_SEND) carries, if any. */
fun Intent.getStreamUri(): Uri? = try {
    IntentCompat.getParcelableExtra(this, Intent.EXTRA_STREAM, Uri::class.java)
} catch (e: RuntimeException) {
    Timber.e(e)
    null
}
