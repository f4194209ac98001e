package strings;

/** Helpers of the generated toString and hashCode of the value classes. */
public final class StringUtils {
    private StringUtils() {
    }

    /** (hash + value's hash) * factor. */
    public static int combineHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends the value and the closing text and gives the string. */
    public static String finish(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }
}
