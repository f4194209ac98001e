package launcher;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

/** lifecycleScope under the name the photo editor's decompiled code calls it by. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static CoroutineScope scope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
