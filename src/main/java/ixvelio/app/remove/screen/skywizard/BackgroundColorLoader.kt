/*
 * Computes a color from the drawable's bitmap with the view model's colorExtractor on the Default
 * dispatcher, then stores it as backgroundColor in uiState.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class BackgroundColorLoader(val viewModel: SkyWizardViewModel, val drawable: Drawable) {

    suspend fun load() {
        // Needs a BitmapDrawable; any other drawable type makes this cast throw.
        val bmp = (drawable as BitmapDrawable).bitmap
        val color = withContext(Dispatchers.Default) {
            viewModel.colorExtractor.computeColor(bmp)
        }
        viewModel.uiState.update { it.copy(backgroundColor = color) }
    }
}
