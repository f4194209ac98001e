package app.editor;

import kotlin.jvm.functions.Function0;

/** A callback without arguments whose invoke returns the decompiled Unit (base.EmptyResponse), as the editor's confirm actions are. */
public interface BrushChangeCallback extends Function0<Object> {
}
