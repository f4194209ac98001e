package gallery

import android.net.Uri

/**
 * A gallery album: a MediaStore bucket, or all photos ([bucketId] null). [id] is the bucket's
 * number (0 for all photos), [count] its images and [thumbnail] its newest one.
 */
data class Album(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val count: Int,
    @JvmField val thumbnail: Uri?,
    @JvmField val bucketId: String?,
)
