// Minimal for issue 5; the profile-photo issue owns it: delete this file when ProfilePhotoActivity.kt comes off build/pending.txt.
package ixvelio.app.remove.screen.profilephoto

import androidx.appcompat.app.AppCompatActivity

/** Stand-in for the profile (passport) photo screen, which the picker opens on the stored image. */
class ProfilePhotoActivity : AppCompatActivity()
