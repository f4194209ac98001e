package rj;

import kotlin.text.StringsKt;

/** Kotlin's String.lastIndexOf(char) with its defaults (mask), under the name the files call it by. */
public final class k_2 {
    private k_2() {
    }

    public static int P0(CharSequence text, char c, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = StringsKt.getLastIndex(text);
        }
        return StringsKt.lastIndexOf(text, c, startIndex, false);
    }
}
