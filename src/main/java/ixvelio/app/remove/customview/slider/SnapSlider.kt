package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * The photo editor's adjustment slider (a Material slider): the type the adjustment menu's drag
 * listener (app.tools.sheet.SliderCallback type 2) is given.
 */
class SnapSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs)
