package zi;

/** Kotlin's CoroutineSingletons under the name the decompiled code uses. */
public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
