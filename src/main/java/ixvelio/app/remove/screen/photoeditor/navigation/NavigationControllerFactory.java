package ixvelio.app.remove.screen.photoeditor.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds the bottom bar's controller (case 1 of the merged EditorActionFunction, which stays out
 * of the build until issue 20): a tool picked in the bar goes to the bar's listener.
 */
public final class NavigationControllerFactory implements Function0<Object> {
    private final EditorMainBottomNavigationView view;

    public NavigationControllerFactory(EditorMainBottomNavigationView view) {
        this.view = view;
    }

    @Override
    public Object invoke() {
        EditorNavigationEpoxyController controller = new EditorNavigationEpoxyController();
        controller.setCallbacks(tool -> {
            EditorNavigationListener listener = view.getListener();
            if (listener != null) {
                listener.onToolSelected((EditorTool) tool);
            }
            return Unit.INSTANCE;
        });
        return controller;
    }
}
