package modifiers;

import composemarkers.Markers;
import drawcache.DrawCacheModifier;
import drawcache.DrawCacheScope;
import functions.OneArgFunction;
import functions.ThreeArgFunction;
import intrinsics.Checks;
import runtime.ComposerApi;
import runtime.ComposerCore;
import sentinels.Sentinel;
import support.LambdaImpl;
import uimodifier.UiModifier;

/**
 * Three-argument composed-modifier lambda. Kind 0 builds a ChainedHandler, and any other kind adds
 * a draw-cache modifier.
 */
public final class ComposedModifierFactory extends LambdaImpl implements ThreeArgFunction {
    public final int kind;
    public final OneArgFunction handler;

    public ComposedModifierFactory(int kind, OneArgFunction handler) {
        super(3);
        this.kind = kind;
        this.handler = handler;
    }

    public final UiModifier buildModifier(UiModifier modifier, ComposerApi composer) {
        Sentinel empty = Markers.EMPTY;
        OneArgFunction handler = this.handler;
        switch (this.kind) {
            case 0: {
                Checks.checkParameter(modifier, "$this$composed");
                ComposerCore core = (ComposerCore) composer;
                // Group keys must stay constant so the composer matches remembered slots across
                // recompositions.
                core.startGroup(1176407768);
                core.startGroup(1157296644);
                boolean changed = core.changed(handler);
                Object value = core.rememberedValue();
                // A new ChainedHandler is created on first composition or when the handler
                // changes. Otherwise the remembered one is reused.
                if (changed || value == empty) {
                    value = new ChainedHandler(handler);
                    core.updateRememberedValue(value);
                }
                core.endGroup(false);
                ChainedHandler chainedHandler = (ChainedHandler) value;
                core.endGroup(false);
                return chainedHandler;
            }
            default: {
                Checks.checkParameter(modifier, "$this$composed");
                ComposerCore core = (ComposerCore) composer;
                core.startGroup(-1689569019);
                core.startGroup(-492369756);
                Object value = core.rememberedValue();
                // The DrawCacheScope is remembered once and kept even when the handler changes.
                // Only the DrawCacheModifier wrapping it is rebuilt with the current handler.
                if (value == empty) {
                    value = new DrawCacheScope();
                    core.updateRememberedValue(value);
                }
                core.endGroup(false);
                DrawCacheScope cacheScope = (DrawCacheScope) value;
                UiModifier result = modifier.then(new DrawCacheModifier(cacheScope, handler));
                core.endGroup(false);
                return result;
            }
        }
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                UiModifier receiver = (UiModifier) modifier;
                ComposerApi composerApi = (ComposerApi) composer;
                ((Number) changed).intValue();
                return buildModifier(receiver, composerApi);
            }
            default: {
                UiModifier receiver = (UiModifier) modifier;
                ComposerApi composerApi = (ComposerApi) composer;
                ((Number) changed).intValue();
                return buildModifier(receiver, composerApi);
            }
        }
    }
}
