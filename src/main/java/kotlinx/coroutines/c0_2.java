package kotlinx.coroutines;

/** CoroutineScope under the name the decompiled coroutine blocks cast their receiver to. */
public interface c0_2 extends CoroutineScope {
}
