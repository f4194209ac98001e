package results;

/** The value the photo editor's decompiled blocks return where Kotlin returns Unit. */
public final class EmptyResponse {
    public static final EmptyResponse INSTANCE = new EmptyResponse();

    private EmptyResponse() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
