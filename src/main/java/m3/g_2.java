package m3;

import androidx.lifecycle.LifecycleOwner;

import scopes.CoroutineLauncher;

/** The lifecycle scope of an activity or fragment (lifecycleScope), to launch a block in with g. */
public final class g_2 {
    private g_2() {
    }

    public static CoroutineLauncher.Launcher q(LifecycleOwner owner) {
        return CoroutineLauncher.lifecycleScopeOf(owner);
    }
}
