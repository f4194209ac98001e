package base;

/** The "nothing" result (Kotlin's Unit) that the compiled coroutine bodies return by this name. */
public final class EmptyResponse {
    public static final EmptyResponse INSTANCE = new EmptyResponse();

    private EmptyResponse() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
