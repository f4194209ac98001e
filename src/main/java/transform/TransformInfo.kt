// Minimal for issue 19; the remove-background issue owns it.
package transform

/** A layer's transform as AppUtils.applyViewTransform applies it to a view. */
data class TransformInfo(
    @JvmField val rotation: Float = 0f,
    @JvmField val scale: Float = 1f,
    @JvmField val translationX: Float = 0f,
    @JvmField val translationY: Float = 0f
)
