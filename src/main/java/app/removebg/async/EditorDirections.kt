package app.removebg.async

import android.os.Bundle
import androidx.core.os.bundleOf

/** A move to another remove-background screen: its fragment (by class name) and its arguments. */
open class EditorDirections(val fragmentClass: String, val arguments: Bundle)

/** To the background editor with the cut-out at editFilePath. */
class BitmapTarget(editFilePath: String) :
    EditorDirections("ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment", bundleOf("editFilePath" to editFilePath))

/** To the crop screen with the original at originalPath and the whole-size mask at maskPath. */
class ReloadImageTarget(originalPath: String, maskPath: String) :
    EditorDirections("ixvelio.app.remove.screen.removebg.crop.CropImageFragment", bundleOf("originalPath" to originalPath, "maskPath" to maskPath))
