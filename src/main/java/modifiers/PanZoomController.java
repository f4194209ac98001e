/*
 * Declares four operations: computing a long from a long delta, an int source and a callback;
 * supplying a Modifier; reporting an active flag; and a suspending call that takes a velocity and
 * a two-argument callback.
 */
package modifiers;

import androidx.compose.ui.Modifier;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface PanZoomController {
    long computeTranslation(long delta, int source, Function1 callback);

    Modifier modifier();

    boolean isActive();

    Object awaitGesture(long velocity, Function2 callback, Continuation continuation);
}
