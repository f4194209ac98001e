package hl;

import org.koin.core.scope.Scope;

/** The Koin scope of an Android component, as the decompiled view-model factory holds it. */
public final class b_2 {
    public final Scope scope;

    public b_2(Scope scope) {
        this.scope = scope;
    }
}
