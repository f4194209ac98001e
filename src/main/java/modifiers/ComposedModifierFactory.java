/*
 * Builds the modifier body for Modifier.composed, choosing the behaviour by kind. Kind 0 remembers
 * a ChainedHandler and returns it as the modifier, so the handler joins the handlerKey chain. Any
 * other kind remembers a CacheDrawScope and returns drawWithCache applied to the receiver with the
 * handler. invoke is the Function3 entry point, taking the modifier, the composer and the changed
 * flags, and it passes the first two to buildModifier.
 */
package modifiers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.draw.DrawModifierKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposedModifierFactory extends Lambda implements Function3 {
    public final int kind;
    public final Function1 handler;

    /**
     * With kind 0, handler receives layout coordinates. With any other kind, it is handed to
     * drawWithCache as the cache-building block, so it must fit that function's parameter type.
     */
    public ComposedModifierFactory(int kind, Function1 handler) {
        super(3);
        this.kind = kind;
        this.handler = handler;
    }

    public final Modifier buildModifier(Modifier modifier, Composer composer) {
        // Composer's Empty sentinel is what rememberedValue returns when nothing has been stored
        // in the current slot yet.
        Object empty = Composer.Companion.getEmpty();
        Function1 handler = this.handler;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                Composer core = composer;
                // Each startReplaceableGroup in a branch is closed by an endReplaceableGroup
                // before returning; unbalanced calls would corrupt the composer's group structure.
                core.startReplaceableGroup(1176407768);
                core.startReplaceableGroup(1157296644);
                boolean changed = core.changed(handler);
                Object value = core.rememberedValue();
                // A new ChainedHandler is built on first composition or when the handler instance
                // changed since the last one; otherwise the remembered instance, with its current
                // chained link, is reused.
                if (changed || value == empty) {
                    value = new ChainedHandler(handler);
                    core.updateRememberedValue(value);
                }
                core.endReplaceableGroup();
                ChainedHandler chainedHandler = (ChainedHandler) value;
                core.endReplaceableGroup();
                // Only the remembered ChainedHandler is returned; the receiver modifier is not
                // part of the result.
                return chainedHandler;
            }
            default: {
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                Composer core = composer;
                core.startReplaceableGroup(-1689569019);
                core.startReplaceableGroup(-492369756);
                // No change key is checked here, so the remembered value is created once and kept
                // for the life of this slot.
                Object value = core.rememberedValue();
                // The cache scope is remembered once; since Compose 1.5 drawWithCache's node keeps
                // its own, so the handler is handed to drawWithCache.
                if (value == empty) {
                    value = new CacheDrawScope();
                    core.updateRememberedValue(value);
                }
                core.endReplaceableGroup();
                CacheDrawScope cacheScope = (CacheDrawScope) value;
                Modifier result = DrawModifierKt.drawWithCache(modifier, handler);
                core.endReplaceableGroup();
                return result;
            }
        }
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Modifier receiver = (Modifier) modifier;
                Composer composerApi = (Composer) composer;
                ((Number) changed).intValue();
                return buildModifier(receiver, composerApi);
            }
            default: {
                Modifier receiver = (Modifier) modifier;
                Composer composerApi = (Composer) composer;
                ((Number) changed).intValue();
                return buildModifier(receiver, composerApi);
            }
        }
    }
}
