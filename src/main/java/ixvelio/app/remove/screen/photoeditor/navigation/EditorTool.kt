package ixvelio.app.remove.screen.photoeditor.navigation

/** An entry of the editor's bottom bar: its label (a string resource) and its icon. */
interface EditorTool {
    val title: Int
    val iconRes: Int
}

/** Told when the user picks a tool in the bottom bar. */
interface EditorNavigationListener {
    fun onToolSelected(tool: EditorTool)
}

/** The editor screen's side of the bottom bar. */
interface ToolListener : EditorNavigationListener
