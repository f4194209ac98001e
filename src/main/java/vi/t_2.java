package vi;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Kotlin's empty list (emptyList()) under the name the decompiled Java uses. */
public final class t_2 extends AbstractList<Object> implements RandomAccess {
    public static final t_2 c = new t_2();

    private t_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
