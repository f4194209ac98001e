package picker

/**
 * What the picker asks a feature screen to do (its view model's actionFlow); the feature host routes
 * each by its ordinal (ActionEventCollector), so the order is the host's.
 */
enum class PickEvent {
    CAMERA, GALLERY, DRIVE, RECENT, URL, PERMISSION_RATIONALE, PERMISSION_DENIED, STORAGE_FULL, NO_NETWORK, EMPTY_IMAGE,
    /** The pick was given up; nothing to do. */
    CANCELLED,
    DONE
}
