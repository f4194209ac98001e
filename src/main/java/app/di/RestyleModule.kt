/*
 * Registers RestyleViewModel with Koin, built from the app context and three values that get()
 * resolves by type.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import restyle.RestyleViewModel

/** The restyle screen's Koin definitions. */
val restyleModule = module {
    viewModel { RestyleViewModel(androidContext(), get(), get(), get()) }
}
