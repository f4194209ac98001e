package hl;

import org.koin.core.scope.Scope;

/**
 * The Koin scope a view model is resolved in, under the name the fragment view-model factory
 * (app.dialog.ViewModelProviderLambda) holds it by.
 */
public final class b_2 {
    public final Scope scope;

    public b_2(Scope scope) {
        this.scope = scope;
    }
}
