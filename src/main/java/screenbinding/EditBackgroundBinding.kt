package screenbinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/** Views of layout fragment_remove_background_main_editor. */
class EditBackgroundBinding(
    val root: ConstraintLayout,
    val backButton: ImageButton,
    val blockView: View,
    val brushSize: View,
    val cropButton: ImageView,
    val refreshButton: ImageView,
    val retryButton: TextView,
    val editBackgroundButton: MaterialButton,
    val minimap: MiniMapImageView,
    val previewButton: ImageButton,
    val redoButton: ImageButton,
    val saveButton: TextView,
    val slider: Slider,
    val tabLayout: TabLayout,
    val tabLayoutDescription: TextView,
    val undoButton: ImageButton,
    val editorView: RemoveBackgroundEditorView,
) {
    /** The same views as the editor's Java helpers reach them. */
    fun forHelpers() = databinding.EditBackgroundBinding(root, backButton, blockView, retryButton, previewButton,
        redoButton, saveButton, slider, tabLayout, undoButton, editorView, brushSize, editBackgroundButton)
}
