@file:JvmName("StatusBars")

package display

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Colours the status bar; lightBar asks for dark icons, for a light or transparent bar. */
fun setStatusBarColor(activity: Activity, colorRes: Int, lightBar: Boolean) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
}
