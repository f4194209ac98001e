package app.tools

import androidx.lifecycle.ViewModel

/**
 * The tool fragment's view model under the name the fragment view-model factory
 * (app.dialog.ViewModelProviderLambda, index 5) resolves; no first-commit screen reads a member
 * of it, so it holds no state of its own.
 */
class ToolViewModel : ViewModel()
