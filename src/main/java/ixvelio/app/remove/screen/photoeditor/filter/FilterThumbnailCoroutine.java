/*
 * Renders a preview thumbnail for one FilterItem and returns the Uri of the saved file. It passes
 * the item's filter to the value held by the view model's FilterWorker and to that value's
 * renderer, reads a Bitmap back, and saves it as a temporary file through BitmapProcessor. The
 * body finishes in one step without suspending. It returns null when applying the filter throws,
 * when no bitmap comes back, or when saving yields no path.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import aj.h_2;
import app.remove.jobs.BitmapProcessor;

public final class FilterThumbnailCoroutine extends h_2 implements hj.e_2 {
    public final FilterViewModel viewModel;
    public final FilterItem item;

    public FilterThumbnailCoroutine(FilterViewModel filterViewModel, FilterItem filterItem, yi.e_2 continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
        this.item = filterItem;
    }

    @Override
    public final Object E(Object obj, Object obj2) {
        return ((FilterThumbnailCoroutine) b((CoroutineScope) obj, (yi.e_2) obj2)).i(ui.n_2.a);
    }

    @Override
    public final yi.e_2 b(Object obj, yi.e_2 continuation) {
        return new FilterThumbnailCoroutine(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object i(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        oh.d_2.U(obj);
        FilterViewModel filterViewModel = this.viewModel;
        FilterWorker worker = filterViewModel.getWorker();
        FilterItem filterItem = this.item;
        si.r_2 filter = filterItem.filter;
        worker.getClass();
        ui.k_2 image = worker.image;
        Uri uri = null;
        Bitmap bitmap = null;
        try {
            ri.o_2 value = (ri.o_2) image.getValue();
            // The filter is stored on the shared value and queued on its renderer before the
            // bitmap is read, and the bitmap read depends on that order.
            value.f = filter;
            ri.p_2 renderer = value.b;
            renderer.getClass();
            renderer.c(new SetRendererFilterTask(9, renderer, filter));
            value.c();
            bitmap = ((ri.o_2) image.getValue()).b();
        } catch (Exception e) {
            // No thumbnail is produced when applying the filter fails
        }
        // Saving is skipped when no bitmap came back, so uri stays null.
        if (bitmap != null) {
            Context context = filterViewModel.context;
            oh.d_2.n(context, "context");
            String string = context.getString(filterItem.titleRes);
            oh.d_2.m(string, "getString(...)");
            // The file name ends with the localized title; for example, a title of Vivid gives
            // temp_editor_filter_thumb_Vivid, so each filter gets its own name and rendering the
            // same filter again reuses it.
            String fileName = "temp_editor_filter_thumb_".concat(string);
            String path = BitmapProcessor.saveTempBitmap(filterViewModel.store, bitmap, fileName, null, 4);
            // A null path from saveTempBitmap leaves uri null, and the caller gets no thumbnail.
            if (path != null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        return uri;
    }
}
