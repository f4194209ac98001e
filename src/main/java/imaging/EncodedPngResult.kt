package imaging

import android.net.Uri

/** An image written out as a PNG file: its file uri. */
class EncodedPngResult(@JvmField val uri: Uri)
