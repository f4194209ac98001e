package app.di

import app.subscription.ui.PickImageViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import media.MediaRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The image picker: the gallery it reads and the view models that list it and store a picked image. */
val pickerModule = module {
    single { MediaRepository(androidContext()) }
    viewModel { ImagePickerViewModel(get()) }
    viewModel { PickImageViewModel(androidContext(), get(), get(), get()) }
}
