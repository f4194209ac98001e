/*
 * Registers app.editor.EditorViewModel and the filter screen's view model with Koin.
 */
package app.di

import app.editor.EditorViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The photo editor's Koin definitions. */
val photoEditorModule = module {
    // Both take the app context first, then three values that get() resolves by type.
    viewModel { EditorViewModel(androidContext(), get(), get(), get()) }
    viewModel { ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel(androidContext(), get(), get(), get()) }
}
