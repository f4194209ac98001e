package modifiers;

import localfactory.LocalFactory;
import runtime.ScopedValue;

public abstract class DefaultStateHolder {
    /**
     * Scoped value whose default comes from Defaults.forStateLocal.
     */
    public static final ScopedValue defaultState = LocalFactory.create(Defaults.forStateLocal);
}
