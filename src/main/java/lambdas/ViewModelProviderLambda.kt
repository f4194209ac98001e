package lambdas

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import splashflow.SplashViewModel
import home.HomeViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel

/** Creates the screen's view model selected by index from Koin, in the store of the owner given. */
class ViewModelProviderLambda private constructor(
    private val storeOwner: () -> Any?,
    private val scopeOwner: ComponentCallbacks,
    private val index: Int,
) : () -> ViewModel {
    constructor(owner: ComponentActivity, index: Int) : this({ owner }, owner, index)

    /** A fragment's view model, kept in the store storeOwner gives (the fragment itself, for one). */
    constructor(fragment: Fragment, storeOwner: () -> Any?, index: Int) : this(storeOwner, fragment, index)

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelClass = when (index) {
            5 -> HomeViewModel::class
            9 -> EditBackgroundViewModel::class
            15 -> SplashViewModel::class
            else -> throw IllegalArgumentException("no view model at $index")
        }
        val owner = storeOwner() as ViewModelStoreOwner
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        return resolveViewModel(viewModelClass, owner.viewModelStore, null, extras, null, scopeOwner.getKoinScope())
    }
}
