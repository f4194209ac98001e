package viewbindings;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/** The part of home's view binding the tools sheet works with: the add button (fab). */
public class HomeBinding {
    public final RotationFloatingActionButton fab;

    public HomeBinding(RotationFloatingActionButton fab) {
        this.fab = fab;
    }
}
