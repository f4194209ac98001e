/*
 * Mutable record of a tool's title, icon, action tracking events and toast type; the icon defaults
 * to ic_info and size stays MEDIUM.
 */
package app.tools.sheet;

import ixvelio.app.remove.R;

import tracking.ToastTrackingEvent;

public final class ToolItem {
    public ToastType action;
    public ToastTrackingEvent helpAction;
    public ToastTrackingEvent longAction;
    public ToastTrackingEvent primaryAction;
    public String title;
    public int iconRes = R.drawable.ic_info;
    public final ToolSize size = ToolSize.MEDIUM;
}
