package modifiers;

import functions.OneArgFunction;
import intrinsics.Checks;
import layoutcoords.LayoutCoords;
import layoutcoords.PlacementListener;
import locals.LocalConsumer;
import locals.LocalScope;
import nodes.LayoutCoordinator;

/**
 * Passes placed coordinates to the handler provided by an ancestor. A null argument means detached
 * or no longer tracked.
 */
public final class FocusChangeHandler implements LocalConsumer, PlacementListener {
    public OneArgFunction handler;
    public LayoutCoords focus;

    @Override
    public final void onPlaced(LayoutCoords coordinates) {
        // The coordinates are stored before the attach check, so focus always holds the latest
        // placement.
        this.focus = coordinates;
        if (((LayoutCoordinator) coordinates).isAttached()) {
            LayoutCoords current = this.focus;
            if (current != null && current.isAttached()) {
                OneArgFunction callback = this.handler;
                if (callback != null) {
                    callback.invoke(this.focus);
                    return;
                }
                return;
            }
            return;
        }
        // A detached placement reports null to the handler.
        OneArgFunction callback = this.handler;
        if (callback != null) {
            callback.invoke(null);
        }
    }

    @Override
    public final void consumeLocals(LocalScope scope) {
        Checks.checkParameter(scope, "scope");
        OneArgFunction provided = (OneArgFunction) scope.read(HandlerKeys.handlerKey);
        // When the provider goes away, the old handler is told null before it is dropped, so it
        // does not keep stale coordinates.
        if (provided == null && this.handler != null) {
            OneArgFunction previous = this.handler;
            if (previous != null) {
                previous.invoke(null);
            }
        }
        this.handler = provided;
    }
}
