package runtime;

import kotlin.jvm.internal.Lambda;

/** Kotlin's lambda base class (its arity), under the name the picker's lambdas extend. */
public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
