/*
 * Provider whose create does no construction of its own and simply returns whatever get yields for
 * the same context.
 */
package app.di;

import core.CoroutineContext;

public final class UnscopedProvider extends BaseProvider {
    @Override // app.di.BaseProvider
    public final Object create(CoroutineContext context) {
        return get(context);
    }

    protected UnscopedProvider() {
        super(null);
    }
}
