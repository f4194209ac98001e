package saving

import android.net.Uri

/** An image written to the gallery: its content uri and file path. */
data class EncodedPngResult(val uri: Uri?, val path: String?)
