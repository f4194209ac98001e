package state

/** A step of the remove-objects editor that its screen shows (EditorStep, or LoadingStep while it works). */
interface EditorUiStep

/** Where the remove-objects editor is after its last job. */
enum class EditorStep : EditorUiStep {
    /** Nothing running and nothing detected to list. */
    IDLE,
    /** The scan found objects; the panel lists them. */
    OBJECTS_DETECTED,
    /** An erase replaced the image. */
    ERASED,
    UNDONE,
    REDONE,
    /** Back to the picked image, with no history. */
    RESET,
    /** A save ended (savedImage is null when it failed). */
    SAVED,
    /** The picked image could not be loaded. */
    ERROR
}

/** Work in progress; the messages (string resources) are shown in turn, none means a plain loading. */
data class LoadingStep(val messages: List<Int>) : EditorUiStep
