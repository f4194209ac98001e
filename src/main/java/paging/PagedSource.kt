package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gallery.ImageItem

/**
 * Pages the gallery from its top: the key is the offset of a page's first image, and [loader]
 * reads up to a page of images from an offset. A short page is the last one.
 */
class PagedSource(private val loader: suspend (offset: Int, limit: Int) -> List<ImageItem>) : PagingSource<Int, ImageItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ImageItem> {
        val offset = params.key ?: 0
        return try {
            val items = loader(offset, params.loadSize)
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (items.size < params.loadSize) null else offset + items.size,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh reads the gallery again from its top. */
    override fun getRefreshKey(state: PagingState<Int, ImageItem>): Int? = null
}
