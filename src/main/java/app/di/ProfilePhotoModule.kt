package app.di

import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The profile-photo screen's view model (the image API, the working images and the subscription state). */
val profilePhotoModule = module {
    viewModel { ProfilePhotoViewModel(androidContext(), get(), get(), get()) }
}
