package vi;

import collections.EmptyList;

/** The empty list under the name the generated controllers start from (c). */
public final class t_2 extends EmptyList {
    public static final t_2 c = new t_2();

    private t_2() {
    }
}
