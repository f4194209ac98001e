package app.preview

import androidx.lifecycle.ViewModel

/**
 * The preview fragment's view model under the name the fragment view-model factory
 * (app.dialog.ViewModelProviderLambda, indices 7 and 10) resolves; no first-commit screen reads a
 * member of it, so it holds no state of its own.
 */
class PreviewViewModel : ViewModel()
