package core;

import kotlin.jvm.functions.Function0;

/** A lazy value (Kotlin's SynchronizedLazyImpl) as the editor's views build theirs. */
public final class SafeLazy {
    private Function0<?> initializer;
    private Object value;

    public SafeLazy(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
