package suspension;

/** Kotlin's CoroutineSingletons under the name the photo editor's decompiled blocks use. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
