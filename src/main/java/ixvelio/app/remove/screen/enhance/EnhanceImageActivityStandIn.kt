// Minimal for issue 7; the enhance issue owns it: delete this file when EnhanceImageActivity.kt comes off build/pending.txt.
package ixvelio.app.remove.screen.enhance

import app.subscription.ui.BackgroundEditorHost

/** Stand-in for the enhance screen, which the saved-image popup knows by class. */
class EnhanceImageActivity : BackgroundEditorHost()
