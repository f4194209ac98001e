package core;

import kotlin.jvm.functions.Function0;

/** A lazy value (Kotlin's SynchronizedLazyImpl) as the editor's views build theirs: the screens' ui.k_2. */
public final class SafeLazy extends ui.k_2<Object> {
    public SafeLazy(Function0<?> initializer) {
        super(initializer);
    }
}
