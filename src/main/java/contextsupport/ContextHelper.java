package contextsupport;

/** The lock AndroidX's ContextCompat reads resources under; callers touch it before a colour lookup. */
public final class ContextHelper {
    public static final Object lock = new Object();

    private ContextHelper() {
    }
}
