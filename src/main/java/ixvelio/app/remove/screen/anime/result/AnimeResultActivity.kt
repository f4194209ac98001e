// Minimal for issue 5; the anime issue owns it.
package ixvelio.app.remove.screen.anime.result

import androidx.appcompat.app.AppCompatActivity

/** The anime result screen, which the picker opens on the stored image (extra ARG_IS_SAMPLE_IMAGE). Its issue completes it. */
class AnimeResultActivity : AppCompatActivity()
