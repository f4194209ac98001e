/*
 * Marker interface with no members; the controller casts holders of it to TextEditorFragment.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

public interface TextColorCallbacks {
}
