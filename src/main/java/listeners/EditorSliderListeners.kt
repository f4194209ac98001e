// Minimal for issue 17: the photo editor's branches of app/tools/sheet/SliderListener (type 1),
// SliderCallback (type 1) and ViewTouchListener (type 3). Those merged files stay pending until
// issue 20 (they need app.helper.SharedHelpers and issue 18's TextEditorFragment); point the
// editor's three imports at them then and delete this file.
package listeners

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import analytics.AnalyticsTracker
import app.editor.EditorFilterState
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

/** The filter strength slider was let go: the strength makes a history entry. */
class FilterSeekBar(private val activity: EditorActivity, private val type: Int) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {
        val state = activity.binding.editorToolMenu.menuFilter.filterState ?: return
        activity.pushEditorState(EditorFilterState(state))
    }
}

/** Press and hold: the photo as first opened shows while pressed, the edit on release. */
class CompareTouchListener(private val activity: EditorActivity, private val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activity.setOriginalImageVisible(true)
                view.isPressed = true
                AnalyticsTracker.getInstance().client.logEvent(null, "LOCAL_EDITOR_CLICK_PREVIEW_ORIGIN", Bundle(), false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.setOriginalImageVisible(false)
                view.isPressed = false
            }
        }
        return true
    }
}
