package ixvelio.app.remove.screen.photoeditor.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect

/** One entry of the crop menu: a frame ratio, or a rotate/flip action. [name] is its label. */
sealed class CropMenuItem(val name: String) {
    /** The image after this entry: cropped to its frame, or turned/mirrored. */
    abstract fun apply(bitmap: Bitmap): Bitmap
}

/** A crop frame. [ratio] is width to height for an image of that size; null lets the user drag freely. */
abstract class CropRatioOption(name: String) : CropMenuItem(name) {
    abstract fun ratio(width: Int, height: Int): Pair<Int, Int>?

    /** The largest centred region of the frame's ratio (the whole image for a free frame). */
    fun cropRect(width: Int, height: Int): Rect {
        val (rw, rh) = ratio(width, height) ?: return Rect(0, 0, width, height)
        return if (width.toLong() * rh > height.toLong() * rw) {
            val w = maxOf(1, (height.toLong() * rw / rh).toInt())
            Rect((width - w) / 2, 0, (width - w) / 2 + w, height)
        } else {
            val h = maxOf(1, (width.toLong() * rh / rw).toInt())
            Rect(0, (height - h) / 2, width, (height - h) / 2 + h)
        }
    }

    override fun apply(bitmap: Bitmap): Bitmap {
        val r = cropRect(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height())
    }
}

object FreeCropOption : CropRatioOption("Free") {
    override fun ratio(width: Int, height: Int): Pair<Int, Int>? = null
}

/** The image's own ratio. */
object OriginalCropOption : CropRatioOption("Original") {
    override fun ratio(width: Int, height: Int) = width to height
}

/** The image's ratio stood upright (taller than wide). */
object PortraitCropOption : CropRatioOption("Portrait") {
    override fun ratio(width: Int, height: Int) = minOf(width, height) to maxOf(width, height)
}

/** The image's ratio laid on its side (wider than tall). */
object LandscapeCropOption : CropRatioOption("Landscape") {
    override fun ratio(width: Int, height: Int) = maxOf(width, height) to minOf(width, height)
}

/** A fixed ratio [x]:[y], shown with [icon]. */
class AspectRatioOption(name: String, val icon: Int, val x: Int, val y: Int) : CropRatioOption(name) {
    override fun ratio(width: Int, height: Int) = x to y
}

/** An action on the whole image: [matrix] maps it. */
abstract class CropTransformOption(name: String) : CropMenuItem(name) {
    abstract fun matrix(): Matrix

    override fun apply(bitmap: Bitmap): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix(), true)
}

/** A quarter turn clockwise. */
object RotateCropOption : CropTransformOption("Rotate") {
    override fun matrix() = Matrix().apply { postRotate(90f) }
}

/** Mirrored left to right. */
object FlipHorizontalCropOption : CropTransformOption("Flip H") {
    override fun matrix() = Matrix().apply { postScale(-1f, 1f) }
}

/** Mirrored top to bottom. */
object FlipVerticalCropOption : CropTransformOption("Flip V") {
    override fun matrix() = Matrix().apply { postScale(1f, -1f) }
}
