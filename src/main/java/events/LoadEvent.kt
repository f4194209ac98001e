package events

/** A request to load a screen's content (again, after a failed load). */
object LoadEvent
