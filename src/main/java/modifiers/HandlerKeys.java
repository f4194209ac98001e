/*
 * Defines the modifier-local key through which ChainedHandler publishes itself and which handler
 * consumers read; its default comes from Defaults.forHandlerKey.
 */
package modifiers;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

public abstract class HandlerKeys {
    public static final ProvidableModifierLocal handlerKey = ModifierLocalKt.modifierLocalOf(Defaults.forHandlerKey);
}
