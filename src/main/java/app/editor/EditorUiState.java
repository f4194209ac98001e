package app.editor;

/** What a history entry holds of its tool: a filter, an adjustment or a placed graphic. */
public interface EditorUiState {
}
