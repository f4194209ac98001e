package ixvelio.app.remove.screen.removebg.editbackground

import com.google.android.material.slider.Slider

/**
 * The background editor's slider while it moves: a colour's opacity or a photo's blur follows it
 * (the branch of app/tools/sheet/SliderListener, type 4, which stays out of the build). The drag's
 * end (a history step) and the hold-to-compare button are app/tools/sheet/SliderCallback type 3
 * and ViewTouchListener type 5.
 */
class EditBackgroundControls(private val fragment: EditBackgroundFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) fragment.viewModel.updateValue(value, false)
    }
}
