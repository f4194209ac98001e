package permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

/** Asks for POST_NOTIFICATIONS (a runtime permission from API 33) for the app's notification channels. */
class NotificationPermissionHelper(@JvmField val activity: AppCompatActivity) {
    /** Registered at construction, so it must be built before the activity is created. */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Timber.i("notification permission %s", if (granted) "granted" else "denied")
        }
}
