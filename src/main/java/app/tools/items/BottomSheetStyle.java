package app.tools.items;

/** The height of a tile in the tools sheet. */
public enum BottomSheetStyle {
    SMALL,
    MEDIUM
}
