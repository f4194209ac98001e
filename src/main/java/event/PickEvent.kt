package event

/** What picking an image for a feature reports to the picker screen. */
enum class PickEvent {
    ProcessingPickImage,
    ProcessPickEditor,
    ProcessPickEnhanceDone,
    ProcessPickProfilePhoto,
    ProcessPickFailed,
    /** The image is stored for a feature that takes it as picked (no size rule of its own). */
    ProcessPickImage
}
