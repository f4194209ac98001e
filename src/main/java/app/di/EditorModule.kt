/*
 * Registers editor.EditorViewModel with Koin.
 */
package app.di

import editor.EditorViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The remove-objects editor. */
val editorModule = module {
    // Built from the app context and three more values that get() resolves by parameter type.
    viewModel { EditorViewModel(androidContext(), get(), get(), get()) }
}
