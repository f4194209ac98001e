package app.tools.sheet;

import ixvelio.app.remove.R;

/**
 * The tools of the remove-objects editor's bottom bar (BottomToolsView), one tab each in this
 * order: AUTO picks the objects the AI scan found, MANUAL brushes over what to remove.
 */
public enum ToolType {
    AUTO(R.string.tool_type_auto, R.drawable.ic_tool_type_auto, true),
    MANUAL(R.string.tool_type_manual, R.drawable.ic_tool_type_manual, false);

    public final int titleRes;
    public final int iconRes;
    /** Shows the small AI label by the tab's icon. */
    public final boolean showLabel;

    ToolType(int titleRes, int iconRes, boolean showLabel) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.showLabel = showLabel;
    }
}
