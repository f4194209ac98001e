package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import progress.LoadingProgress
import selection.BackgroundSelection
import transform.TransformInfo

/** The colour category type BackgroundEditSaveTask tells colour backgrounds by. */
typealias StreamBridge = ColorBackground

/**
 * The background editor: the cut-out (bitmap), the categories of backgrounds and the one shown,
 * the background chosen, a colour's opacity (0-100) and a photo's blur (strength), the work
 * running (its message), the saved result, and the transforms of the subject and of the background.
 */
class EditBackgroundState(
    @JvmField val bitmap: Bitmap? = null,
    @JvmField val categories: List<BackgroundItem>? = null,
    @JvmField val selectedCategoryIndex: Int = 0,
    @JvmField val selection: BackgroundSelection? = null,
    @JvmField val opacity: Float = 100f,
    @JvmField val strength: Float = 1f,
    @JvmField val loadingProgress: LoadingProgress? = null,
    @JvmField val result: String? = null,
    @JvmField val saving: Boolean = false,
    @JvmField val transform: TransformInfo? = null,
    @JvmField val cropTransform: TransformInfo? = null,
) {
    /** 1 when the background is a photo of the user's own, else 0. */
    @JvmField val sourceType: Int = if ((selection?.first as? Photo)?.isLocalPhoto == true ||
        (selection?.first as? Photo)?.backgrounds?.any { it is ixvelio.app.remove.data.PhotoBackground && it.isLocal && it.url == selection.second } == true) 1 else 0

    /** The same values under the names the screen's state callback reads (CallbackReference case 5). */
    @JvmField val initialImage: Bitmap? = bitmap
    @JvmField val tabs: List<BackgroundItem>? = categories
    @JvmField val selectedTabIndex: Int = selectedCategoryIndex
    @JvmField val blurRadius: Float = strength
    @JvmField val loading: LoadingProgress? = loadingProgress
    @JvmField val resultPath: String? = result
    @JvmField val saved: Boolean = saving
    @JvmField val objectTransform: TransformInfo? = transform
    @JvmField val backgroundTransform: TransformInfo? = cropTransform

    val image: Bitmap? get() = bitmap
    val brushSize: Float get() = strength

    fun copy(
        image: Bitmap? = bitmap,
        categories: List<BackgroundItem>? = this.categories,
        selectedCategoryIndex: Int = this.selectedCategoryIndex,
        selection: BackgroundSelection? = this.selection,
        opacity: Float = this.opacity,
        brushSize: Float = strength,
        loadingProgress: LoadingProgress? = this.loadingProgress,
        result: String? = this.result,
        saving: Boolean = this.saving,
        transform: TransformInfo? = this.transform,
        backgroundTransform: TransformInfo? = cropTransform,
    ) = EditBackgroundState(image, categories, selectedCategoryIndex, selection, opacity, brushSize, loadingProgress, result,
        saving, transform, backgroundTransform)

    companion object {
        /** copy() as Java calls it: a set bit of mask keeps that field (bit 0 bitmap ... bit 10 cropTransform). */
        @JvmStatic
        fun copy(
            s: EditBackgroundState, bitmap: Bitmap?, categories: List<*>?, selectedCategoryIndex: Int, selection: BackgroundSelection?,
            opacity: Float, strength: Float, loadingProgress: LoadingProgress?, result: String?, saving: Boolean,
            transform: TransformInfo?, cropTransform: TransformInfo?, mask: Int,
        ): EditBackgroundState {
            @Suppress("UNCHECKED_CAST")
            return EditBackgroundState(
                if (mask and 1 != 0) s.bitmap else bitmap,
                if (mask and 2 != 0) s.categories else categories as List<BackgroundItem>?,
                if (mask and 4 != 0) s.selectedCategoryIndex else selectedCategoryIndex,
                if (mask and 8 != 0) s.selection else selection,
                if (mask and 16 != 0) s.opacity else opacity,
                if (mask and 32 != 0) s.strength else strength,
                if (mask and 64 != 0) s.loadingProgress else loadingProgress,
                if (mask and 128 != 0) s.result else result,
                if (mask and 256 != 0) s.saving else saving,
                if (mask and 512 != 0) s.transform else transform,
                if (mask and 1024 != 0) s.cropTransform else cropTransform,
            )
        }

        @JvmStatic
        fun `copy$default`(
            s: EditBackgroundState, bitmap: Bitmap?, categories: List<*>?, selectedCategoryIndex: Int, selection: BackgroundSelection?,
            opacity: Float, strength: Float, loadingProgress: LoadingProgress?, result: String?, saving: Boolean,
            transform: TransformInfo?, cropTransform: TransformInfo?, mask: Int,
        ) = copy(s, bitmap, categories, selectedCategoryIndex, selection, opacity, strength, loadingProgress, result, saving,
            transform, cropTransform, mask)
    }
}
