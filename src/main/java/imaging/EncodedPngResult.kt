package imaging

import android.net.Uri

/** An image written out as a PNG: its uri and, for one saved to the gallery, the display name it was saved under. */
data class EncodedPngResult(@JvmField val uri: Uri, @JvmField val name: String? = null)
