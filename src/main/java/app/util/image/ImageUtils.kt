/*
 * Holds small image helpers. They cover API-level choices of bitmap configs, closing resources
 * quietly and deriving a MIME type from a URI's extension. They also cache one ViewRequestManager
 * per View in its tag, and turn a dimension into a pixel count or a sentinel.
 */
package app.util.image

import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.webkit.MimeTypeMap
import com.bumptech.glide.PremiumClickListener
import http.StringList
import request.ViewRequestManager
import size.SizeDimension
import ixvelio.app.remove.R
import java.io.Closeable

/**
 * RGBA_F16 is offered only on API 26 and above, where it exists.
 */
val bitmapConfigs: Array<Bitmap.Config>
  get() = if (SDK_INT >= 26) arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else arrayOf(Bitmap.Config.ARGB_8888)

/**
 * Prefers HARDWARE bitmaps on API 26 and above, which cannot be drawn into or have their pixels
 * read.
 */
val preferredConfig: Bitmap.Config
  get() = if (SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

val emptyStringList = StringList(emptyArray<String>())

/**
 * Only checked exceptions are swallowed here. A RuntimeException is rethrown so that programming
 * errors still surface.
 */
inline fun Closeable.closeQuietly() {
  try {
    close()
  } catch (rethrown: RuntimeException) {
    throw rethrown
  } catch (e: Exception) {
  }
}

@Suppress("SpellCheckingInspection")
fun MimeTypeMap.getMimeType(uri: String?): String? {
  if (uri.isNullOrBlank()) return null
  // The fragment is cut first, then the query. For "a/b/photo.png?v=2#top" this gives
  // "a/b/photo.png", then the name "photo.png", then the extension "png". A name with no dot looks
  // up an empty extension.
  var path = uri.substringBefore('#')
  path = path.substringBefore('?')
  val slash = path.lastIndexOf('/')
  val name = if (slash == -1) path else path.substring(slash + 1)
  val dot = name.lastIndexOf('.')
  val extension = if (dot == -1) "" else name.substring(dot + 1)
  return getMimeTypeFromExtension(extension)
}

val View.requestManager: ViewRequestManager
  get() {
    (getTag(R.id.coil_request_manager) as? ViewRequestManager)?.let { return it }
    return synchronized(this) {
      (getTag(R.id.coil_request_manager) as? ViewRequestManager) ?: ViewRequestManager(this).also {
        addOnAttachStateChangeListener(it)
        setTag(R.id.coil_request_manager, it)
      }
    }
  }

/**
 * A SizeDimension gives its own value. Any other dimension maps to Int.MIN_VALUE in Default mode
 * or Int.MAX_VALUE in Unlimited mode.
 */
fun resolveDimension(dimension: PremiumClickListener, mode: DimensionResolverMode): Int {
  return when (dimension) {
    is SizeDimension -> dimension.value
    else -> when (mode) {
      DimensionResolverMode.Default -> Int.MIN_VALUE
      DimensionResolverMode.Unlimited -> Int.MAX_VALUE
    }
  }
}
