/*
 * Regenerates the filter menu thumbnails from a given bitmap, then reapplies the filter that was
 * showing on the photo view. invokeSuspend saves the view's current filter params and clears the
 * view's filter. It then hands the bitmap and every menu filter to FilterViewModel's
 * LoadFilterThumbnailsTask, and finally calls applyFilterJob with the saved params. The body has
 * no suspension point, so invoke runs it straight through and returns EmptyResponse.
 */
package app.editor;

import android.graphics.Bitmap;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import callbacks.BrushChangeListener;
import continuation.Continuation2;
import coroutines.SuspendTask;
import imagefilter.FilterParams;
import intrinsics.KotlinIntrinsics;
import base.EmptyResponse;
import runtime.ScopeUtils;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel;
import ixvelio.app.remove.screen.photoeditor.filter.LoadFilterThumbnailsTask;
import app.support.StreamBridge;
import suspension.SuspendMarker;

public final class FilterThumbnailCoroutine extends SuspendTask implements BrushChangeListener {
    public final EditorActivity activity;
    public final Bitmap thumbnailBitmap;

    /**
     * The 2 passed up matches invoke's two parameters, the coroutine scope and the continuation.
     */
    public FilterThumbnailCoroutine(EditorActivity editorActivity, Bitmap bitmap, Continuation2 continuation) {
        super(2, continuation);
        this.activity = editorActivity;
        this.thumbnailBitmap = bitmap;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // create builds a new instance bound to the same activity and bitmap, so each run gets its
        // own continuation.
        return new FilterThumbnailCoroutine(this.activity, this.thumbnailBitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterThumbnailCoroutine filterThumbnailCoroutine = (FilterThumbnailCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        filterThumbnailCoroutine.invokeSuspend(emptyResponse);
        return emptyResponse;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any view state is touched.
        KotlinIntrinsics.throwOnFailure(obj);
        EditorActivity editorActivity = this.activity;
        FilterParams filter = editorActivity.getPhotoEditorView().getFilter();
        // The filter must be read before it is cleared. The saved value is restored through
        // applyFilterJob at the end of this method.
        editorActivity.getPhotoEditorView().setFilter(null);
        FilterViewModel filterViewModel = (FilterViewModel) editorActivity.filterViewModelLazy.getValue();
        List<FilterItem> allFilters = editorActivity.getEditorToolMenu().getMenuFilter().getAllFilters();
        KotlinIntrinsics.checkNotNullParameter(allFilters, "filters");
        Bitmap bitmap = this.thumbnailBitmap;
        KotlinIntrinsics.checkNotNullParameter(bitmap, "thumbnailBitmap");
        // Cancel a previous thumbnail job before starting a new one
        Job thumbnailJob = filterViewModel.thumbnailJob;
        if (thumbnailJob != null) {
            thumbnailJob.cancel(null);
        }
        // The new job is stored so the next run can cancel it, and it is launched in the view
        // model's scope rather than the activity's.
        filterViewModel.thumbnailJob = StreamBridge.produceIn(ScopeUtils.viewModelScope(filterViewModel), null, 0,
                new LoadFilterThumbnailsTask(filterViewModel, bitmap, allFilters, null), 3);
        editorActivity.applyFilterJob(filter);
        return EmptyResponse.INSTANCE;
    }
}
