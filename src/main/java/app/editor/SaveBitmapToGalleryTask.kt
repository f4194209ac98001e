/*
 * Captures the editor's view as a bitmap and saves it through SaveImageCoroutine with the app
 * name; nothing happens when capture gives null.
 */
package app.editor

import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import jvm.ActivityUtils
import ixvelio.app.remove.screen.photoeditor.EditorActivity

class SaveBitmapToGalleryTask(private val activity: EditorActivity) {
    suspend operator fun invoke() {
        val bitmap = activity.captureBitmap() ?: return
        val viewModel = activity.viewModel
        val appName = activity.getString(R.string.app_name)
        // Launched on the view model's scope, so invoke returns without waiting for the save.
        ActivityUtils.viewModelScope(viewModel).launch {
            SaveImageCoroutine(
                viewModel = viewModel,
                bitmap = bitmap,
                appName = appName
            ).invoke()
        }
    }
}
