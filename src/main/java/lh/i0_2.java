package lh;

import app.support.StreamBridge;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Kotlin's launch with its defaults (see StreamBridge.produceIn) under the name the screens call. */
public final class i0_2 {
    private i0_2() {
    }

    public static Job i0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return StreamBridge.produceIn(scope, context, start, block, mask);
    }
}
