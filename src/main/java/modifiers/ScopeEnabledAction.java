/*
 * A one-argument callback that ignores the Offset it receives and, when enabled, invokes the
 * Function0 currently held in the captured State. Because the State is read at call time, the
 * newest lambda runs even if this object was created during an earlier composition. The only
 * constructor sets kind to 0; the other kinds reach failOnReceiver and throw.
 */
package modifiers;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScopeEnabledAction extends Lambda implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final Object state;

    public ScopeEnabledAction(boolean enabled, State state) {
        super(1);
        this.kind = 0;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * Always throws, because checkNotNullParameter is given null and raises an exception that
     * names the parameter; the throw null that follows is never reached.
     */
    public final void failOnReceiver() {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(null, "$this$$receiver");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(null, "$this$$receiver");
                throw null;
            case 3:
                Intrinsics.checkNotNullParameter(null, "$this$$receiver");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(null, "$this$null");
                throw null;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Offset point = (Offset) obj;
                // enabled is fixed at construction, and a disabled instance returns Unit without
                // reading the state.
                if (this.enabled) {
                    ((Function0) ((State) this.state).getValue()).invoke();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Kinds other than 0 first require a non-null argument and then always throw
                // through failOnReceiver.
                Intrinsics.checkNotNull(obj);
                failOnReceiver();
                throw null;
            case 2:
                Intrinsics.checkNotNull(obj);
                failOnReceiver();
                throw null;
            default:
                Intrinsics.checkNotNull(obj);
                failOnReceiver();
                throw null;
        }
    }
}
