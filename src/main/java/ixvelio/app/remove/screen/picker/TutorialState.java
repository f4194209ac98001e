package ixvelio.app.remove.screen.picker;

/** ImagePickerController's companion object (Kotlin's); the sample lists are the controller's own statics. */
public final class TutorialState {
}
