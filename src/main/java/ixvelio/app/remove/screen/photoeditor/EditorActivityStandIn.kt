// Minimal for issue 7; the photo-editor issue owns it: delete this file when EditorActivity.kt comes off build/pending.txt.
package ixvelio.app.remove.screen.photoeditor

import app.subscription.ui.BackgroundEditorHost

/** Stand-in for the photo editor, which the saved-image popup knows by class. */
open class EditorActivity : BackgroundEditorHost()
