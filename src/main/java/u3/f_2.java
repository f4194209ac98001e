package u3;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * A fragment's default view-model creation extras (AndroidX CreationExtras) under the name the
 * fragment view-model factory (app.dialog.ViewModelProviderLambda) keeps them by: reads go to the
 * extras the fragment gave.
 */
public final class f_2 extends CreationExtras {
    public final CreationExtras source;

    public f_2(CreationExtras source) {
        this.source = source;
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return source.get(key);
    }
}
