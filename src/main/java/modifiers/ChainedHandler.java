package modifiers;

import base.UnitValue;
import functions.OneArgFunction;
import intrinsics.Checks;
import layoutcoords.LayoutCoords;
import locals.LocalConsumer;
import locals.LocalKey;
import locals.LocalProvider;
import locals.LocalScope;

/**
 * Provides itself under handlerKey. Calling it runs its own handler and then the one provided by
 * an enclosing ChainedHandler.
 */
public final class ChainedHandler implements LocalConsumer, LocalProvider, OneArgFunction {
    public OneArgFunction chained;
    public final OneArgFunction handler;

    public ChainedHandler(OneArgFunction handler) {
        Checks.checkParameter(handler, "handler");
        this.handler = handler;
    }

    @Override
    public final LocalKey getKey() {
        return HandlerKeys.handlerKey;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoords coords = (LayoutCoords) obj;
        // The own handler runs first, then the ancestor's, with the same coordinates.
        this.handler.invoke(coords);
        OneArgFunction next = this.chained;
        if (next != null) {
            next.invoke(coords);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void consumeLocals(LocalScope scope) {
        Checks.checkParameter(scope, "scope");
        OneArgFunction provided = (OneArgFunction) scope.read(HandlerKeys.handlerKey);
        // chained tracks the nearest ancestor's provider and is null when there is none.
        if (!Checks.areEqual(provided, this.chained)) {
            this.chained = provided;
        }
    }
}
