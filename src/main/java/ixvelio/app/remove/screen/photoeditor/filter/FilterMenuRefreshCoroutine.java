/*
 * A coroutine body that, for a FilterViewModel, asks BitmapProcessor to delete its temporary
 * files. The body never suspends, so each run finishes in one step and produces Unit.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import aj.h_2;
import app.remove.jobs.BitmapProcessor;

public final class FilterMenuRefreshCoroutine extends h_2 implements hj.e_2 {
    public final FilterViewModel viewModel;

    public FilterMenuRefreshCoroutine(FilterViewModel filterViewModel, yi.e_2 continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
    }

    @Override
    public final Object E(Object obj, Object obj2) {
        // b makes a new instance bound to the given continuation, and that copy's body then runs
        // immediately with Unit, so each invocation starts from its own object.
        FilterMenuRefreshCoroutine filterMenuRefreshCoroutine = (FilterMenuRefreshCoroutine) b((CoroutineScope) obj, (yi.e_2) obj2);
        ui.n_2 unit = ui.n_2.a;
        filterMenuRefreshCoroutine.i(unit);
        return unit;
    }

    @Override
    public final yi.e_2 b(Object obj, yi.e_2 continuation) {
        return new FilterMenuRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object i(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        oh.d_2.U(obj);
        BitmapProcessor bitmapProcessor = this.viewModel.store;
        bitmapProcessor.getClass();
        // deleteTempFiles is called statically, so the deletion does not depend on the store
        // instance read just above.
        BitmapProcessor.deleteTempFiles();
        return ui.n_2.a;
    }
}
