package app.di

import app.preview.PreviewViewModel
import app.tools.ToolViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** View models that only the first commit's merged fragment factory (app.dialog.ViewModelProviderLambda) names. */
val mergedFactoriesModule = module {
    viewModel { ToolViewModel() }
    viewModel { PreviewViewModel() }
}
