// Minimal for issue 19; issue 4 owns it (HomeActivity.java, still on build/pending.txt).
package ixvelio.app.remove.screen.home

import androidx.appcompat.app.AppCompatActivity

/** The home screen the splash and the onboarding open. */
class HomeActivity : AppCompatActivity()
