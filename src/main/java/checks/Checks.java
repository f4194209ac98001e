/*
 * Static pass-throughs: the three checks hand their arguments to Kotlin's Intrinsics, which throws
 * on failure, and launchWhenStarted hands the owner and block to KotlinIntrinsics.
 */
package checks;

import androidx.lifecycle.LifecycleOwner;

import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/** The name HomeActivity reaches Kotlin's checks (and launchWhenStarted) by. */
public final class Checks {
    /**
     * Private, so only the static members are used.
     */
    private Checks() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Kotlin's helper always throws, so code after this call is never reached.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static Job launchWhenStarted(LifecycleOwner owner, Function2 block) {
        return KotlinIntrinsics.launchWhenStarted(owner, block);
    }
}
