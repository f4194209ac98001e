package ixvelio.app.remove.screen.photoeditor

import androidx.lifecycle.LifecycleCoroutineScope
import app.editor.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The editor's view model as its Kotlin code asks for it (the property viewModel, as a call). */
fun EditorActivity.getViewModel(): EditorViewModel = viewModel

/** launch on the screen's lifecycleScope, under the name the editor calls it by. */
fun LifecycleCoroutineScope.g(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
