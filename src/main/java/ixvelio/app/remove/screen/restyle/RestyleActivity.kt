// Minimal for issue 5; the restyle issue owns it.
package ixvelio.app.remove.screen.restyle

import androidx.appcompat.app.AppCompatActivity

/** The restyle screen, which the picker opens on the stored image. Its issue completes it. */
class RestyleActivity : AppCompatActivity()
