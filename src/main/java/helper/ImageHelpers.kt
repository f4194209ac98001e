package helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/** The bitmap as base64 PNG (no line breaks), the form the image API and the object list use. */
@Suppress("UNUSED_PARAMETER")
fun Bitmap.bitmapToBase64(context: Context): String {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/** Decodes a base64 image (as bitmapToBase64 writes and the image API answers); null when it is not one. */
fun base64ToBitmap(base64: String?): Bitmap? {
    if (base64.isNullOrEmpty()) return null
    val bytes = runCatching { Base64.decode(base64, Base64.DEFAULT) }.getOrNull() ?: return null
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/** Runs the block on the IO dispatcher. */
suspend fun <T> withIoDispatcher(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
