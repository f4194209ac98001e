package app.util

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** The Koin view-model calls the fragment view-model factory (app.dialog.ViewModelProviderLambda) makes. */
object KotlinIntrinsics {
    /** The Koin scope of a fragment or activity (its own scope when it has one, else the root scope). */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getScope(owner: ComponentCallbacks): hl.b_2 = hl.b_2(owner.getKoinScope())

    /** Gets or creates the view model of [modelClass] in [store], built by its Koin definition. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun resolveViewModel(
        modelClass: KClass<out ViewModel>,
        store: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: hl.b_2,
        parameters: (() -> ParametersHolder)?,
    ): ViewModel = org.koin.androidx.viewmodel.resolveViewModel(modelClass, store, null, extras, qualifier, scope.scope, parameters)
}
