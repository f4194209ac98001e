package ui;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A lazy value the screens build by this name: made by the initializer on first use, then kept. */
public class k_2<T> implements Lazy<T> {
    private Function0<? extends T> initializer;
    private T value;

    public k_2(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initializer == null;
    }
}
