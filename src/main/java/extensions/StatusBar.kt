@file:JvmName("StatusBarExtensions")

package extensions

import android.app.Activity
import display.setStatusBarColor as colorStatusBar

/** Colours this activity's status bar; lightBar asks for dark icons. */
fun Activity.setStatusBarColor(colorRes: Int, lightBar: Boolean): Unit = colorStatusBar(this, colorRes, lightBar)
