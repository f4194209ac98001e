package intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import ixvelio.app.remove.util.LifecycleBlockRunner;
import ixvelio.app.remove.util.LifecycleRepeatRunner;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Kotlin's null checks and the coroutine launchers that the Java classes call. */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Throws for a lateinit property read before it was set (Kotlin's throwUninitializedProperty). */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Rethrows the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed kotlin.Result holding the throwable. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The throwable of a failed kotlin.Result value; null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** The last element of the list, or null when it is empty. */
    public static Object lastOrNull(java.util.List list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    /** Runs the block while the fragment's view exists, once it is at least started. */
    public static Job launchOnLifecycle(androidx.fragment.app.Fragment fragment, Function2 block) {
        return launchWhenStarted(fragment.getViewLifecycleOwner(), block);
    }

    /** Runs the block in the owner's lifecycle scope once it is at least started. */
    public static Job launchWhenStarted(LifecycleOwner owner, Function2 block) {
        return LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(block);
    }

    /** Runs the block in the owner's lifecycle scope (a fragment's: its view's), cancelled when that ends. */
    public static Job launchInLifecycle(LifecycleOwner owner, Function2 block) {
        LifecycleOwner scopeOwner = owner instanceof Fragment ? ((Fragment) owner).getViewLifecycleOwner() : owner;
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scopeOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Runs the block while the activity is started: it starts again each time the activity does. */
    public static Job launchInActivity(LifecycleOwner activity, Function2 block) {
        return launchInLifecycle(activity, (scope, continuation) -> new LifecycleRepeatRunner((AppCompatActivity) activity, block).run((Continuation) continuation));
    }

    /** Runs the block in the scope of the fragment's view: it ends when the view is destroyed. */
    public static Job launchInFragment(Fragment fragment, Function2 block) {
        return app.support.StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, 0, block, 3);
    }

    /** The same as launchInFragment, under the name the restoration fragments call. */
    public static Job launchInViewLifecycle(Fragment fragment, Function2 block) {
        return launchInFragment(fragment, block);
    }

    /** Runs the block in the scope of the fragment's view while the fragment is started (a collector of the view model's state). */
    public static Job collectOnLifecycle(Fragment fragment, Function2 block) {
        return launchInLifecycle(fragment, (scope, continuation) -> new LifecycleBlockRunner(fragment, block).run((Continuation) continuation));
    }
}
