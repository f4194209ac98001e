package app.di

import app.velrirel.VelriRelViewModel
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The anime screens' view models: the style screen and the result. */
val animeModule = module {
    viewModel { EffectSelectionViewModel(androidContext(), get(), get()) }
    viewModel { VelriRelViewModel(get(), get(), androidContext(), get(), get()) }
}
