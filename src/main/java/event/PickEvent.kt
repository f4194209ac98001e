// Minimal for issue 7; issue 5 owns it.
package event

/** What picking an image for a feature reports to the picker screen. */
enum class PickEvent {
    ProcessingPickImage,
    ProcessPickEditor,
    ProcessPickEnhanceDone,
    ProcessPickProfilePhoto,
    ProcessPickFailed
}
