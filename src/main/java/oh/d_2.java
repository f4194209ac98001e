package oh;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks, equality (and a list's last element) and Result helpers under the name the
 * screens and the decompiled code call them by.
 */
public final class d_2 {
    private d_2() {
    }

    /** The Koin scope of an activity or fragment (getKoinScope). */
    public static hl.b_2 z(android.content.ComponentCallbacks owner) {
        return new hl.b_2(org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(owner));
    }

    /** The view model of the class from the owner's store, made by Koin (resolveViewModel). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static androidx.lifecycle.ViewModel J(kotlin.reflect.KClass viewModelClass, androidx.lifecycle.ViewModelStore store,
            androidx.lifecycle.viewmodel.CreationExtras extras, org.koin.core.qualifier.Qualifier qualifier, hl.b_2 scope,
            kotlin.jvm.functions.Function0 parameters) {
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(viewModelClass, store, null, extras, qualifier, scope.scope, parameters);
    }

    /** A parameter that must not be null. */
    public static void n(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A platform value that must not be null. */
    public static void m(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void V(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** The last element, or null for an empty list (a stack's top without popping it). */
    public static Object D(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** Rethrows the failure a coroutine was resumed with (throwOnFailure). */
    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed Result holding the throwable (createFailure). */
    public static Object s(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
