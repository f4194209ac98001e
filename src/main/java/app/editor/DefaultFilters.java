/*
 * Builds two shared objects once, at class load: a "None" FilterItem with default FilterParams,
 * and a "Recent Used" FilterTab whose list holds only that item. defaultTab refers to the same tab
 * object as recentFilter.
 */
package app.editor;

import imagefilter.FilterParams;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab;
import app.support.StreamBridge;

public abstract class DefaultFilters {
    public static final FilterItem noneFilter;
    public static final FilterTab recentFilter;

    static {
        FilterItem filterItem = new FilterItem("None", new FilterParams(), R.string.editor_tool_filter_no_filter,
                R.drawable.ic_adjustment_none, 0.0f, 112);
        noneFilter = filterItem;
        // The static block runs before the defaultTab initializer below because of their textual
        // order, so defaultTab receives this tab rather than null.
        recentFilter = new FilterTab(StreamBridge.singletonListOf(filterItem), R.string.editor_tool_filter_tab_recent_used, "Recent Used");
    }

    /** The first tab of the filter menu: the recent ones. */
    public static final FilterTab defaultTab = recentFilter;
}
