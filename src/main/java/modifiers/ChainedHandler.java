/*
 * Lets layout-coordinate callbacks stack along a modifier chain. Each instance publishes itself
 * under handlerKey, and when modifier locals update it stores whatever handler an enclosing
 * provider published under that same key. Invoking it runs its own handler first and then the
 * stored one, so one call also reaches the enclosing handler.
 */
package modifiers;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ModifierLocalReadScope;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedHandler implements ModifierLocalConsumer, ModifierLocalProvider, Function1 {
    /**
     * Null until onModifierLocalsUpdated finds a provided handler, and null again if none is
     * provided; while it is null, invoke runs only handler.
     */
    public Function1 chained;
    public final Function1 handler;

    public ChainedHandler(Function1 handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }

    @Override
    public final ProvidableModifierLocal getKey() {
        return HandlerKeys.handlerKey;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoordinates coords = (LayoutCoordinates) obj;
        this.handler.invoke(coords);
        // Reads chained once into a local, so the call below uses the same reference that was
        // checked for null.
        Function1 next = this.chained;
        if (next != null) {
            next.invoke(coords);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Function1 provided = (Function1) scope.getCurrent(HandlerKeys.handlerKey);
        // The field is written only when the provided handler differs from the stored one.
        if (!Intrinsics.areEqual(provided, this.chained)) {
            this.chained = provided;
        }
    }
}
