/*
 * Registers HomeViewModel with Koin; it takes no dependencies.
 */
package app.di

import home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Home's Koin definitions. */
val homeModule = module {
    viewModel { HomeViewModel() }
}
