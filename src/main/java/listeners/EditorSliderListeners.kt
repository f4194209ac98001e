// The photo editor's filter strength slider while it moves: the editor branch (type 1) of
// app/tools/sheet/SliderListener, which stays out of the build (it reaches TextEditorFragment's
// companion, app.helper.SharedHelpers, which cannot compile). The editor's other two listeners are
// the first commit's own: FilterSeekBar is app.tools.sheet.SliderCallback and CompareTouchListener
// app.tools.sheet.ViewTouchListener, under the names the editor imports.
package listeners

import app.tools.sheet.SliderCallback
import app.tools.sheet.ViewTouchListener
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.photoeditor.EditorActivity

/** The filter strength slider moved: the picked filter takes the new strength and is shown. */
class SliderChangeListener(private val activity: EditorActivity, private val type: Int) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val filter = activity.binding.editorToolMenu.menuFilter.filter
        filter?.setValue(value)
        activity.photoEditorView.setFilter(filter?.filter)
    }
}

/** The filter strength slider's drag (type 1: its end makes a history entry). */
typealias FilterSeekBar = SliderCallback

/** Press and hold compare (type 3: the photo as first opened shows while pressed). */
typealias CompareTouchListener = ViewTouchListener
