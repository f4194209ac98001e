// Minimal for issue 7; the feature's own issue owns it.
package ixvelio.app.remove.screen.skywizard

import app.subscription.ui.BackgroundEditorHost

/** The feature screen; the saved-image popup knows it by class. Its issue completes it. */
class SkyWizardActivity : BackgroundEditorHost()
