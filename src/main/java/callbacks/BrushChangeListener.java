package callbacks;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument callback (Kotlin's Function2) as the views name it; the brush view reports its
 * stroke and redo stacks through onBrushChanged.
 */
public interface BrushChangeListener extends Function2<Object, Object, Object> {
    default void onBrushChanged(Object strokes, Object redoStrokes) {
        invoke(strokes, redoStrokes);
    }
}
