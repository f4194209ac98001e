/*
 * Holds the state of FilterViewModel.applyFilters while it is suspended: fields for its maps,
 * iterator and string, the last result, and a label. Resuming stores the result and calls
 * applyFilters again with this object.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterMenuSuspendContinuation extends ContinuationImpl {
    public FilterViewModel savedViewModel;
    public Map savedMap;
    public Iterator savedIterator;
    public Map savedOtherMap;
    public String savedString;
    public Object result;
    /**
     * Besides the sign bit set on resume, the remaining bits of label are left to applyFilters.
     */
    public int label;
    public final FilterViewModel viewModel;

    public FilterMenuSuspendContinuation(FilterViewModel filterViewModel, yi.e_2 continuation) {
        super(continuation);
        this.viewModel = filterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return FilterViewModel.applyFilters(this.viewModel, null, this);
    }
}
