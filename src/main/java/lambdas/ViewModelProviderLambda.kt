package lambdas

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import splashflow.SplashViewModel
import home.HomeViewModel

/** Creates the activity's view model selected by index from Koin, in the activity's store. */
class ViewModelProviderLambda(private val owner: ComponentActivity, private val index: Int) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelClass = when (index) {
            5 -> HomeViewModel::class
            15 -> SplashViewModel::class
            else -> throw IllegalArgumentException("no view model at $index")
        }
        return resolveViewModel(viewModelClass, owner.viewModelStore, null, owner.defaultViewModelCreationExtras, null, owner.getKoinScope())
    }
}
