package app.tools.sheet;

/** Told when the user picks another tab of BottomToolsView. */
public interface ToolSelectListener {
    void onToolSelected(ToolType toolType);
}
