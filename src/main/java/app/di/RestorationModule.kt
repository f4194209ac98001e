/*
 * Registers the restore-old-photo view model, whose five arguments are two resolved values, the
 * app context, then two more.
 */
package app.di

import app.remove.tasks.RestorationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The restore-old-photo screen's view model. */
val restorationModule = module {
    viewModel { RestorationViewModel(get(), get(), androidContext(), get(), get()) }
}
