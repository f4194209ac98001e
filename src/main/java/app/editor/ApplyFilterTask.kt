/*
 * Applies an image filter to the editor's photo view, first waiting for any running job in the
 * filter view model; it runs directly or as a suspend lambda on a scope.
 */
package app.editor

import filters.ImageFilter
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel

class ApplyFilterTask(
    private val activity: EditorActivity,
    private val filter: ImageFilter,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored, so this builds the same task as the primary
     * constructor.
     */
    constructor(activity: EditorActivity, filter: ImageFilter, completion: kotlin.coroutines.Continuation<*>?) : this(activity, filter)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Wait for any pending filter preparation before applying.
        (activity.filterViewModel.value as FilterViewModel).job?.join()
        activity.photoEditorView.setFilter(filter)
    }
}
