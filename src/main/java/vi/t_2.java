package vi;

import collections.EmptyList;

/**
 * Kotlin's empty list (emptyList()) under the name the generated controllers start from (c); it is
 * also a collections.EmptyList, so it goes wherever the screens take one.
 */
public final class t_2 extends EmptyList {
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
