/*
 * Lists gallery albums and pages through one album's images by querying MediaStore's image
 * collection through the content resolver. albums reads every image once, counting images per
 * bucket and picking covers; images reads one page of ids for an album. Both go through query,
 * which orders rows newest first. On Android O and later query passes selection, order and paging
 * as a query bundle, and before that as SQL text.
 */
package media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import gallery.Album
import gallery.ImageItem
import ixvelio.app.remove.R

/** Reads the device's photos from MediaStore: the albums (buckets) and one album's images, newest first. */
class MediaRepository(private val context: Context) {
    /**
     * Android Q and later name the external volume; older versions use the fixed external content
     * URI.
     */
    private val collection: Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /** All photos first, then each bucket in the order of its newest image. Empty when the gallery cannot be read. */
    fun albums(): List<Album> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        )
        val buckets = LinkedHashMap<String, Album>()
        var total = 0
        var newest: Uri? = null
        try {
            // Limit 0 reads every image, newest first. So the first row gives the all-photos
            // cover, and each bucket's first row gives that bucket's cover.
            query(projection, null, null, 0, 0)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                    total++
                    if (newest == null) newest = uri
                    // An image outside any folder is listed under all photos only.
                    val name = cursor.getString(2) ?: continue
                    // A bucket with no id is keyed by its name; images matches such buckets by
                    // name as well.
                    val bucketId = cursor.getString(1) ?: name
                    val album = buckets[bucketId]
                    // An existing bucket's album is replaced by a copy with its count one higher.
                    // A new bucket takes the id parsed from the key, for example "42" gives 42, or
                    // the key's hash when the key is not a number. LinkedHashMap keeps buckets in
                    // the order of their newest image.
                    buckets[bucketId] = album?.copy(count = album.count + 1)
                        ?: Album(bucketId.toIntOrNull() ?: bucketId.hashCode(), name, 1, uri, bucketId)
                }
            }
        } catch (e: SecurityException) {
            // Without read permission the gallery reads as empty.
            return emptyList()
        }
        // No images means no list at all, not even the all-photos entry.
        if (total == 0) return emptyList()
        // The all-photos entry has no bucket id, so images reads it with no selection.
        val all = Album(ALL_PHOTOS_ID, context.getString(R.string.image_picker_section_all_photos), total, newest, null)
        return listOf(all) + buckets.values
    }

    /**
     * Up to [limit] images of [album] from [offset] on, newest first. A bucket is matched by its id,
     * or by its name where MediaStore gave it no id.
     */
    fun images(album: Album, offset: Int, limit: Int): List<ImageItem> {
        val bucket = album.bucketId
        val items = ArrayList<ImageItem>(limit)
        try {
            query(
                arrayOf(MediaStore.Images.Media._ID),
                if (bucket == null) null else "(${MediaStore.Images.Media.BUCKET_ID} = ? OR (${MediaStore.Images.Media.BUCKET_ID} IS NULL AND ${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?))",
                if (bucket == null) null else arrayOf(bucket, bucket),
                offset,
                limit,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    items.add(ImageItem(id, ContentUris.withAppendedId(collection, id)))
                }
            }
        } catch (e: SecurityException) {
            return emptyList()
        }
        return items
    }

    /** Images newest first; [limit] 0 reads them all. */
    private fun query(projection: Array<String>, selection: String?, args: Array<String>?, offset: Int, limit: Int) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
                // _ID breaks ties in date, so pages keep a fixed order. For example, offset 30
                // with limit 30 reads rows 31 to 60.
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Images.Media.DATE_ADDED} DESC, ${MediaStore.Images.Media._ID} DESC")
                // With limit 0, offset is ignored as well.
                if (limit > 0) {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                }
            }
            context.contentResolver.query(collection, projection, queryArgs, null)
        } else {
            val order = "${MediaStore.Images.Media.DATE_ADDED} DESC, ${MediaStore.Images.Media._ID} DESC" +
                if (limit > 0) " LIMIT $limit OFFSET $offset" else ""
            context.contentResolver.query(collection, projection, selection, args, order)
        }

    companion object {
        const val ALL_PHOTOS_ID = 0
    }
}
