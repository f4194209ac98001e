package lambdas

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.velrirel.VelriRelViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import splashflow.SplashViewModel
import home.HomeViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import kotlin.reflect.KClass

/**
 * Creates a view model selected by index from Koin, in the store of an activity: the activity's
 * own, or for a fragment the activity its owner producer gives (so the fragment shares it).
 */
class ViewModelProviderLambda private constructor(
    private val owner: () -> Any?,
    private val viewModelClass: KClass<out ViewModel>,
) : () -> ViewModel {
    /** The activity's view model by the index the activities use. */
    constructor(owner: ComponentActivity, index: Int) : this({ owner }, activityViewModel(index))

    /** A fragment's view model by the index the fragments use, kept in the store ownerProducer gives. */
    constructor(fragment: Fragment, ownerProducer: () -> Any?, index: Int) : this(ownerProducer, fragmentViewModel(index))

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val activity = owner() as ComponentActivity
        return resolveViewModel(viewModelClass, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
    }

    private companion object {
        fun activityViewModel(index: Int): KClass<out ViewModel> = when (index) {
            1 -> EffectSelectionViewModel::class
            2 -> VelriRelViewModel::class
            5 -> HomeViewModel::class
            15 -> SplashViewModel::class
            else -> throw IllegalArgumentException("no view model at $index")
        }

        fun fragmentViewModel(index: Int): KClass<out ViewModel> = when (index) {
            2 -> EffectSelectionViewModel::class
            3, 4 -> VelriRelViewModel::class
            12, 13 -> app.remove.tasks.RestorationViewModel::class
            else -> throw IllegalArgumentException("no fragment view model at $index")
        }
    }
}
