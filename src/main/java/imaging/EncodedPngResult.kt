package imaging

import android.net.Uri

/** An image written to the gallery: its content uri and the display name it was saved under. */
data class EncodedPngResult(@JvmField val uri: Uri, @JvmField val name: String)
