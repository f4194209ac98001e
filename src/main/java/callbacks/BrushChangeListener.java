package callbacks;

import kotlin.jvm.functions.Function2;

/**
 * A callback of two arguments (Kotlin's Function2), as the panels of the remove-objects editor take
 * it and the views name it; the brush view of remove background reports its stroke and redo stacks
 * through onBrushChanged. Not generic: the coroutines that implement it are Kotlin lambdas too.
 */
public interface BrushChangeListener extends Function2<Object, Object, Object> {
    default void onBrushChanged(Object strokes, Object redoStrokes) {
        invoke(strokes, redoStrokes);
    }
}
