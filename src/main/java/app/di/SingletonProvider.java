/*
 * Caches one object per provider. get returns the stored instance when it is present and otherwise
 * defers to BaseProvider.get. create runs a DispatchLambda while holding the provider's own
 * monitor, then requires the instance field to be set.
 */
package app.di;

import core.CoroutineContext;
import core.KotlinIntrinsics;

import modifiers.DispatchLambda;

public final class SingletonProvider extends BaseProvider {
    /**
     * Null until it is filled. Both get and create read this field without holding the lock.
     */
    public Object instance;

    @Override // app.di.BaseProvider
    public final Object get(CoroutineContext coroutineContext) {
        KotlinIntrinsics.checkNotNullParameter(coroutineContext, "context");
        Object instance = this.instance;
        if (instance == null) {
            instance = super.get(coroutineContext);
        } else if (instance == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        }
        return instance;
    }

    @Override // app.di.BaseProvider
    public final Object create(CoroutineContext coroutineContext) {
        // The instance is created under the provider's lock
        DispatchLambda dispatchLambda = new DispatchLambda(16, this, coroutineContext);
        synchronized (this) {
            dispatchLambda.invoke();
        }
        // Read after the lock is released; if the lambda leaves the field null, create throws
        // IllegalStateException.
        Object instance = this.instance;
        if (instance == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        }
        return instance;
    }

    protected SingletonProvider() {
        super(null);
    }
}
