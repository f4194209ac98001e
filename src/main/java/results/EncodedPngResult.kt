package results

import android.net.Uri

/** An image saved to the gallery: its content uri. */
class EncodedPngResult(@JvmField val uri: Uri)
