package transform

/**
 * A layer's move, scale and rotation as the user left it: the offset of its centre (centerX,
 * centerY) in a view of deviceWidth x deviceHeight, its scale and its rotation in degrees.
 * translationX and translationY are that offset as AppUtils.applyViewTransform applies it to a view.
 */
data class TransformInfo(
    @JvmField val centerX: Float = 0f,
    @JvmField val centerY: Float = 0f,
    @JvmField val deviceWidth: Float = 1f,
    @JvmField val deviceHeight: Float = 1f,
    @JvmField val scale: Float = 1f,
    @JvmField val rotation: Float = 0f,
) {
    @JvmField
    val translationX: Float = centerX

    @JvmField
    val translationY: Float = centerY
}

/** Hears the end of a move, scale or rotation of a layer. */
interface LayerTransformListener {
    fun onTransformEnd()
}
