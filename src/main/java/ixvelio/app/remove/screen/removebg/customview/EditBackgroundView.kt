package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.remove.jobs.ImageRepository
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import transform.TransformInfo

/** The background editor view's layers: the background (colour or photo) and the subject over it. */
class EditBackgroundViewBinding(@JvmField val transparentBackground: ImageView, @JvmField val objectLayerView: SnapLayerImageView)

/**
 * The background editor's picture: a checked area (what stays transparent), the background layer
 * and the cut-out subject, which the user moves, scales and rotates.
 */
class EditBackgroundView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField val binding = EditBackgroundViewBinding(ImageView(context), SnapLayerImageView(context, null))
    /** The background layer's holder, as the compare listener names it (ViewTouchListener type 5). */
    @JvmField val transparentImage = binding

    /** Hears the background's transform when it is reported (as the saved image will place it). */
    var backgroundTransformListener: ((Any?) -> Any?)? = null

    private var backgroundTransform: TransformInfo? = null

    /** The photo and blur shown as the background (null: a colour). */
    private var shownPhoto: String? = null

    init {
        binding.transparentBackground.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(binding.transparentBackground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.objectLayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        background = RemoveBackgroundEditorView.checkerboard(context)
    }

    fun getObjectLayerView(): SnapLayerImageView = binding.objectLayerView

    fun setInitialImageBitmap(bitmap: Bitmap?) {
        if ((binding.objectLayerView.drawable as? BitmapDrawable)?.bitmap !== bitmap) binding.objectLayerView.setImageBitmap(bitmap)
    }

    /** A colour background, "#AARRGGBB" or "#RRGGBB" (one it cannot read is transparent), at opacity percent (100: opaque). */
    fun setColorBackground(color: String?, opacity: Float) {
        shownPhoto = null
        setColorBackground(try { Color.parseColor(color) } catch (e: RuntimeException) { Color.TRANSPARENT }, opacity)
    }

    /**
     * A photo background (its URL or file) blurred by blur (0-100) and placed by transform; the photo
     * is read and blurred once for each photo and blur.
     */
    fun setPhotoBackground(url: String?, blur: Float, transform: TransformInfo) {
        setBackgroundTransform(transform)
        val key = "$url|$blur"
        if (url == null || key == shownPhoto) return
        shownPhoto = key
        val repository = KoinJavaComponent.get<ImageRepository>(ImageRepository::class.java)
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val photo = repository.fetchBitmap(url) ?: return@launch
            if (shownPhoto == key) updateBackground(BitmapDrawable(resources, repository.blurred(photo, blur)))
        }
    }

    fun setColorBackground(color: Int, opacity: Float) {
        val alpha = (Color.alpha(color) * opacity.coerceIn(0f, 100f) / 100f).toInt()
        updateBackground(ColorDrawable(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))))
    }

    /** Shows drawable as the background, placed by the background transform when there is one. */
    fun updateBackground(drawable: Drawable?) {
        binding.transparentBackground.setImageDrawable(drawable)
        val transform = backgroundTransform
        binding.transparentBackground.translationX = transform?.centerX ?: 0f
        binding.transparentBackground.translationY = transform?.centerY ?: 0f
        binding.transparentBackground.scaleX = transform?.scale ?: 1f
        binding.transparentBackground.scaleY = transform?.scale ?: 1f
        binding.transparentBackground.rotation = transform?.rotation ?: 0f
    }

    fun setBackgroundTransform(transform: TransformInfo?) {
        backgroundTransform = transform
        updateBackground(binding.transparentBackground.drawable)
    }

    companion object {
        /** The background's transform as shown: its offset, scale and rotation in this view's size. */
        @JvmStatic
        fun getTransform(view: EditBackgroundView): TransformInfo {
            val background = view.binding.transparentBackground
            return TransformInfo(background.translationX, background.translationY, maxOf(1f, view.width.toFloat()),
                maxOf(1f, view.height.toFloat()), background.scaleX, background.rotation)
        }
    }
}
