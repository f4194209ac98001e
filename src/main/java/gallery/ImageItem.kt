package gallery

import android.net.Uri

/** One gallery image: its MediaStore row id and content uri. */
data class ImageItem(@JvmField val id: Long, @JvmField val uri: Uri)
