package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import ixvelio.app.remove.screen.removebg.editbackground.Photo
import model.ErrorResource

/** A sky picture as loaded for its url: the composition uses it only while that url is chosen. */
data class SkyImage(val url: String, val bitmap: Bitmap)

/**
 * What the sky editor shows. The Java callers build it positionally and update it with [copy]
 * (a set bit of the mask keeps the field's current value).
 */
data class SkyWizardState(
    /** The picked photo. */
    @JvmField val originalBitmap: Bitmap? = null,
    /** The sky mask from api/sky/v1: transparent over the sky, opaque elsewhere. */
    @JvmField val resultBitmap: Bitmap? = null,
    /** The sky catalogue, one Photo per category. */
    @JvmField val photos: List<Photo>? = null,
    /** The dominant colour of the chosen sky (0 while none is known). */
    @JvmField val backgroundColor: Int = 0,
    /** The url of the chosen sky: the top of the undo stack. */
    @JvmField val selectedUrl: String? = null,
    /** The sky's opacity, in percent. */
    @JvmField val firstSliderValue: Float = 100f,
    /** The strength of the colour filter over the ground, in percent. */
    @JvmField val secondSliderValue: Float = 50f,
    @JvmField val sky: SkyImage? = null,
    /** The colour filter over the ground; null or 0 for none. */
    @JvmField val selectedColor: ErrorResource? = null,
    /** The category whose skies the list shows; null for the first one. */
    @JvmField val selectedCategory: String? = null,
    @JvmField val error: Boolean = false,
    /** A sky picture is being loaded. */
    @JvmField val skyLoading: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun copy(
            s: SkyWizardState, originalBitmap: Bitmap?, resultBitmap: Bitmap?, photos: List<Photo>?, backgroundColor: Int,
            selectedUrl: String?, firstSliderValue: Float, secondSliderValue: Float, sky: SkyImage?,
            selectedColor: ErrorResource?, selectedCategory: String?, error: Boolean, skyLoading: Boolean, mask: Int,
        ): SkyWizardState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return SkyWizardState(
                if (keep(0)) s.originalBitmap else originalBitmap,
                if (keep(1)) s.resultBitmap else resultBitmap,
                if (keep(2)) s.photos else photos,
                if (keep(3)) s.backgroundColor else backgroundColor,
                if (keep(4)) s.selectedUrl else selectedUrl,
                if (keep(5)) s.firstSliderValue else firstSliderValue,
                if (keep(6)) s.secondSliderValue else secondSliderValue,
                if (keep(7)) s.sky else sky,
                if (keep(8)) s.selectedColor else selectedColor,
                if (keep(9)) s.selectedCategory else selectedCategory,
                if (keep(10)) s.error else error,
                if (keep(11)) s.skyLoading else skyLoading,
            )
        }

        /** The name EditorActionFunction's revert calls [copy] by. */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            s: SkyWizardState, originalBitmap: Bitmap?, resultBitmap: Bitmap?, photos: List<Photo>?, backgroundColor: Int,
            selectedUrl: String?, firstSliderValue: Float, secondSliderValue: Float, sky: SkyImage?,
            selectedColor: ErrorResource?, selectedCategory: String?, error: Boolean, skyLoading: Boolean, mask: Int,
        ) = copy(s, originalBitmap, resultBitmap, photos, backgroundColor, selectedUrl, firstSliderValue, secondSliderValue,
            sky, selectedColor, selectedCategory, error, skyLoading, mask)
    }
}
