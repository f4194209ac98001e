package lambdas

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.velrirel.VelriRelViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import splashflow.SplashViewModel
import home.HomeViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import kotlin.reflect.KClass

/**
 * Creates an activity's view model selected by index from Koin, in the activity's own store.
 * Fragments use the first commit's fragment factory, app.dialog.ViewModelProviderLambda.
 */
class ViewModelProviderLambda private constructor(
    private val owner: () -> Any?,
    private val scopeOwner: ComponentCallbacks,
    private val viewModelClass: KClass<out ViewModel>,
) : () -> ViewModel {
    /** The activity's view model by the index the activities use. */
    constructor(owner: ComponentActivity, index: Int) : this({ owner }, owner, activityViewModel(index))

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val store = owner() as ViewModelStoreOwner
        val extras = (store as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val scope = ((store as? ComponentCallbacks) ?: scopeOwner).getKoinScope()
        return resolveViewModel(viewModelClass, store.viewModelStore, null, extras, null, scope)
    }

    private companion object {
        fun activityViewModel(index: Int): KClass<out ViewModel> = when (index) {
            1 -> EffectSelectionViewModel::class
            2 -> VelriRelViewModel::class
            5 -> HomeViewModel::class
            9 -> EditBackgroundViewModel::class
            15 -> SplashViewModel::class
            else -> throw IllegalArgumentException("no view model at $index")
        }
    }
}
