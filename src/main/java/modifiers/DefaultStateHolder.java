/*
 * Exposes a static composition local whose default value comes from Defaults.forStateLocal.
 */
package modifiers;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultStateHolder {
    public static final ProvidableCompositionLocal defaultState = CompositionLocalKt.staticCompositionLocalOf(Defaults.forStateLocal);
}
