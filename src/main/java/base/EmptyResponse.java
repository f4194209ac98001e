package base;

/**
 * The "nothing" result (Kotlin's Unit) that compiled lambdas and coroutine bodies return by this
 * name when they have nothing to give back; callers ignore it.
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
