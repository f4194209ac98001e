package h1;

/** The tails of Kotlin's data-class toString, under the name the files call them by. */
public final class j_2 {
    private j_2() {
    }

    public static String l(StringBuilder sb, int value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static String m(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
