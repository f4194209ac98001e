package hj;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the name the decompiled code uses: invoke is E. */
public interface e_2 extends Function2<Object, Object, Object> {
    Object E(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return E(first, second instanceof Continuation && !(second instanceof yi.e_2) ? yi.e_2.of((Continuation<?>) second) : second);
    }
}
