package app.di

import app.remove.jobs.ResultSaver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The feature screens' shared pieces: saving results to the gallery. */
val hostModule = module {
    single { ResultSaver(androidContext()) }
}
