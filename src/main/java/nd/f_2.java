package nd;

import kotlinx.coroutines.flow.i1_2;

/** MutableStateFlow(value) under the name the view models call it by. */
public final class f_2 {
    private f_2() {
    }

    public static i1_2 a(Object value) {
        return new i1_2(value);
    }
}
