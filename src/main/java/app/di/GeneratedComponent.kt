package app.di

import android.content.Context
import app.picker.NotificationHelper
import app.token.TokenRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import splashflow.SplashViewModel

/** The application's component in Koin: the context the app's definitions are made for. */
class GeneratedComponent(val context: Context)

/** The app's Koin definitions, started by IxveLioApplication. */
val appModules = module {
    single { GeneratedComponent(androidContext()) }
    single { NotificationHelper(androidContext()) }
    single { TokenRepository() }
    viewModel { SplashViewModel() }
}
