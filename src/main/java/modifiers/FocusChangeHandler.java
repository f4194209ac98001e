/*
 * Reports this node's layout coordinates to whatever handler an enclosing modifier provides under
 * handlerKey. onPlaced stores the coordinates and forwards them while they are attached, and
 * forwards null when they are not. onModifierLocalsUpdated swaps in the current provider; if the
 * provider goes away, it first sends null to the old handler so that handler stops holding stale
 * coordinates.
 */
package modifiers;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.OnPlacedModifier;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalReadScope;
import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements ModifierLocalConsumer, OnPlacedModifier {
    public Function1 handler;
    public LayoutCoordinates focus;

    @Override
    public final void onPlaced(LayoutCoordinates coordinates) {
        this.focus = coordinates;
        // The cast requires the coordinates to be a NodeCoordinator, otherwise it throws
        // ClassCastException.
        if (((NodeCoordinator) coordinates).isAttached()) {
            LayoutCoordinates current = this.focus;
            if (current != null && current.isAttached()) {
                Function1 callback = this.handler;
                if (callback != null) {
                    callback.invoke(this.focus);
                    return;
                }
                return;
            }
            return;
        }
        // Detached coordinates are reported as null instead of being passed on.
        Function1 callback = this.handler;
        if (callback != null) {
            callback.invoke(null);
        }
    }

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Function1 provided = (Function1) scope.getCurrent(HandlerKeys.handlerKey);
        // Null is sent only when a previously set handler disappears; replacing one handler with
        // another sends nothing to the old one.
        if (provided == null && this.handler != null) {
            Function1 previous = this.handler;
            if (previous != null) {
                previous.invoke(null);
            }
        }
        this.handler = provided;
    }
}
