package base;

/**
 * The value the picker's compiled lambdas and coroutine bodies return when they have nothing to
 * give back (where Kotlin returns Unit); callers ignore it.
 */
public final class EmptyResponse {
    public static final EmptyResponse INSTANCE = new EmptyResponse();

    private EmptyResponse() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
