package editor

/**
 * The mode an editing screen is in when it asks the server: restyle is idle (the style catalogue)
 * or restyling with a style; a failed request names it, so a retry repeats that request.
 */
abstract class EditorMode
