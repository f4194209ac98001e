package app.di

import app.network.repository.EnhanceRepository
import app.process.EnhanceViewModel
import app.remove.jobs.localface.EnhanceBitmapHandler
import coil.Coil
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Enhance: the upscale repository, the on-device face merge and the enhance screen's view model. */
val enhanceModule = module {
    single { EnhanceBitmapHandler(androidContext()) }
    single { EnhanceRepository(get(), get(), androidContext()) }
    viewModel { EnhanceViewModel(get(), get(), androidContext(), get(), Coil.imageLoader(androidContext())) }
}
