package base;

import kotlin.jvm.functions.Function0;
import ui.k_2;

/** The synchronized lazy value under the name the view models keep theirs by. */
public final class SafeLazy<T> extends k_2<T> {
    public SafeLazy(Function0<? extends T> initializer) {
        super(initializer);
    }
}
