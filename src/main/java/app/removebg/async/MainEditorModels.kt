package app.removebg.async

import android.graphics.Bitmap
import android.graphics.Rect
import java.util.Stack

/** What a brush stroke does to the cut-out's mask: ERASE clears it, RESTORE paints it back (tab order). */
enum class BrushMode { ERASE, RESTORE }

/** One recorded piece of a brush stroke, in image coordinates. */
open class Stroke

/** A segment from (x0, y0) to (x1, y1). */
class LineStroke(@JvmField val x0: Float, @JvmField val y0: Float, @JvmField val x1: Float, @JvmField val y1: Float) : Stroke()

/** A filled dot of the given radius. */
class DotStroke(@JvmField val x: Float, @JvmField val y: Float, @JvmField val radius: Float) : Stroke()

/** One touch gesture: its mode, its pieces and the brush radius it was drawn with; one undo step. */
class StrokeGroup(@JvmField val brushMode: BrushMode, @JvmField val strokes: MutableList<Stroke>, @JvmField val strokeWidth: Float)

/**
 * The editor's images: the (cropped) original, the cut-out shown over it, the crop of the original
 * they come from, their files, the brush history kept across the screens and whether work is running.
 */
data class EditorState(
    @JvmField val sourceBitmap: Bitmap? = null,
    @JvmField val resultBitmap: Bitmap? = null,
    @JvmField val cropRect: Rect? = null,
    @JvmField val sourcePath: String? = null,
    @JvmField val resultPath: String? = null,
    @JvmField val undoStack: Stack<Any>? = null,
    @JvmField val redoStack: Stack<Any>? = null,
    @JvmField val isBusy: Boolean = false,
) {
    companion object {
        /** copy() as Java calls it: a set bit of mask keeps that field (bit 0 sourceBitmap ... bit 7 isBusy). */
        @JvmStatic
        fun `copy$default`(
            state: EditorState, sourceBitmap: Bitmap?, resultBitmap: Bitmap?, cropRect: Rect?, sourcePath: String?,
            resultPath: String?, undoStack: Stack<Any>?, redoStack: Stack<Any>?, isBusy: Boolean, mask: Int,
        ) = EditorState(
            if (mask and 1 != 0) state.sourceBitmap else sourceBitmap,
            if (mask and 2 != 0) state.resultBitmap else resultBitmap,
            if (mask and 4 != 0) state.cropRect else cropRect,
            if (mask and 8 != 0) state.sourcePath else sourcePath,
            if (mask and 16 != 0) state.resultPath else resultPath,
            if (mask and 32 != 0) state.undoStack else undoStack,
            if (mask and 64 != 0) state.redoStack else redoStack,
            if (mask and 128 != 0) state.isBusy else isBusy,
        )
    }
}

/** A step of the editor's history (a crop, a reset): the images and brush history to go back to. */
class BackdropPagerAdapter(
    @JvmField val resultBitmap: Bitmap?,
    @JvmField val resultPath: String?,
    @JvmField val cropRect: Rect?,
    @JvmField val undoStack: Stack<Any>,
    @JvmField val redoStack: Stack<Any>,
)

/** The editor's undo and redo history of steps (brush strokes are kept by the brush view). */
class PremiumClickListener {
    @JvmField val undoStack = Stack<BackdropPagerAdapter>()
    @JvmField val redoStack = Stack<BackdropPagerAdapter>()
    val undoList: List<BackdropPagerAdapter> get() = undoStack
    val redoList: List<BackdropPagerAdapter> get() = redoStack
}

/**
 * What the main editor shows (CallbackReference case 9): the (cropped) original and the cut-out's
 * mask, the brush mode, the crop, the exported PNG, the saved result and whether a save is to be
 * reported.
 */
data class MainEditorUiModel(
    @JvmField val originalBitmap: Bitmap? = null,
    @JvmField val maskBitmap: Bitmap? = null,
    @JvmField val brushMode: BrushMode = BrushMode.ERASE,
    @JvmField val cropRect: Rect? = null,
    @JvmField val pngResult: String? = null,
    @JvmField val isExporting: Boolean = false,
    @JvmField val resultPath: String? = null,
    @JvmField val saved: Boolean = false,
) {
    val currentBitmap: Bitmap? get() = originalBitmap
    val savedResult: String? get() = resultPath

    companion object {
        /** copy() as Java calls it: a set bit of mask keeps that field (bit 0 originalBitmap ... bit 7 saved). */
        @JvmStatic
        fun `copy$default`(
            s: MainEditorUiModel, originalBitmap: Bitmap?, maskBitmap: Bitmap?, brushMode: BrushMode?, cropRect: Rect?,
            pngResult: String?, isExporting: Boolean?, resultPath: String?, saved: Boolean, mask: Int,
        ) = MainEditorUiModel(
            if (mask and 1 != 0) s.originalBitmap else originalBitmap,
            if (mask and 2 != 0) s.maskBitmap else maskBitmap,
            if (mask and 4 != 0 || brushMode == null) s.brushMode else brushMode,
            if (mask and 8 != 0) s.cropRect else cropRect,
            if (mask and 16 != 0) s.pngResult else pngResult,
            if (mask and 32 != 0 || isExporting == null) s.isExporting else isExporting,
            if (mask and 64 != 0) s.resultPath else resultPath,
            if (mask and 128 != 0) s.saved else saved,
        )
    }
}

/** How the editor was opened. */
enum class MainEditorOpenMode { NEW, DISCARDING }

/** Outcomes the main editor reports once. */
sealed class MainEditorResult {
    class Error(val message: String) : MainEditorResult()
    object MergeComplete : MainEditorResult()
    class Opened(val openMode: MainEditorOpenMode) : MainEditorResult()
}

/** The step of the editor that a retry runs again: the merge of the cut-out for the background editor. */
object GridOffset

/** The step of the editor that a retry runs again: the export of the cut-out. */
object EmptyResponse
