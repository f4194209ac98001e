/*
 * Stateless editor mode exposed as one shared instance.
 */
package restyle;

import editor.EditorMode;

public final class RestyleIdle extends EditorMode {
    public static final RestyleIdle INSTANCE = new RestyleIdle();
}
