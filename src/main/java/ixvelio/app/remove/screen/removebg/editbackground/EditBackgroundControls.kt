package ixvelio.app.remove.screen.removebg.editbackground

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView

/**
 * The background editor's slider (a colour's opacity or a photo's blur; its end makes a history
 * step) and its preview button (held: the subject without its background).
 */
class EditBackgroundControls(private val fragment: EditBackgroundFragment) :
    Slider.OnChangeListener, Slider.OnSliderTouchListener, View.OnTouchListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) fragment.viewModel.updateValue(value, false)
    }

    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.viewModel.updateValue(slider.value, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val picture = fragment.binding?.vSnapPad as? EditBackgroundView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                picture.binding.transparentBackground.visibility = View.GONE
                view.isPressed = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                picture.binding.transparentBackground.visibility = View.VISIBLE
                view.isPressed = false
            }
        }
        return true
    }
}
