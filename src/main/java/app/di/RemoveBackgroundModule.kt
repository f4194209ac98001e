/*
 * Registers the remove-background feature: one shared ImageRepository and four view models that
 * Koin builds on request.
 */
package app.di

import app.remove.jobs.ImageRepository
import app.removebg.BackgroundViewModel
import app.removebg.async.MainEditorViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Remove background: its images, and the view models of its screens. */
val removeBackgroundModule = module {
    // Declared with single, so each view model here that asks for an ImageRepository gets the same
    // instance.
    single { ImageRepository(androidContext()) }
    viewModel { MainEditorViewModel(androidContext(), get()) }
    viewModel { BackgroundViewModel(androidContext(), get(), get(), get()) }
    // CropViewModel needs one dependency and no context.
    viewModel { CropViewModel(get()) }
    viewModel { EditBackgroundViewModel(get(), get(), androidContext(), get(), get()) }
}
