package scopes;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine scope that ends with a screen. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static CoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The lifecycle scope of [owner], to launch a block in (g). */
    public static Launcher lifecycleScopeOf(LifecycleOwner owner) {
        return new Launcher(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    /** A scope that launches the blocks handed to g. */
    public static final class Launcher {
        public final CoroutineScope scope;

        public Launcher(CoroutineScope scope) {
            this.scope = scope;
        }

        /** Launches [block] (a suspend block taking the scope) in the scope with the defaults. */
        public kotlinx.coroutines.Job g(kotlin.jvm.functions.Function2 block) {
            return app.support.StreamBridge.produceIn(scope, null, 0, block, 3);
        }
    }
}
