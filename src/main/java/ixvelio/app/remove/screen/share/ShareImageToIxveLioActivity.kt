// Minimal for issue 4; its own issue completes it (the shared-image intake).
package ixvelio.app.remove.screen.share

import androidx.appcompat.app.AppCompatActivity

/** Takes an image shared from another app (home forwards the share's extras here). */
class ShareImageToIxveLioActivity : AppCompatActivity()
