// Minimal for issue 13; the restyle issue owns it.
package editor

/** The mode an editing screen is in (restyle: idle or a style); a failed load names it. */
abstract class EditorMode
