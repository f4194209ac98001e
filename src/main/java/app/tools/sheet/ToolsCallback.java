package app.tools.sheet;

/** The screen hosting a tools sheet; the sheet hands it back its state (see home.ToolsViewCallback). */
public interface ToolsCallback {
}
