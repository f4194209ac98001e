// Minimal for issue 5; the restoration issue owns it.
package ixvelio.app.remove.screen.restore

import androidx.appcompat.app.AppCompatActivity

/** The old-photo restoration screen, which the picker opens on the stored image. Its issue completes it. */
class RestorationActivity : AppCompatActivity()
