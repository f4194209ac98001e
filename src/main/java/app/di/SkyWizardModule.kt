/*
 * Registers the sky editor's view model with Koin.
 */
package app.di

import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The sky editor's Koin definitions. */
val skyWizardModule = module {
    // The app context comes first, then three dependencies resolved by parameter type.
    viewModel { SkyWizardViewModel(androidContext(), get(), get(), get()) }
}
