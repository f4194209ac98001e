// Minimal for issue 7; issue 5 owns it.
package app.remove.jobs

/** The image store every feature reads its input from; issue 5 completes it. */
class BitmapProcessor
