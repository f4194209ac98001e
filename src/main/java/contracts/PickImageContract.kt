package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

/**
 * Starts the given screen from home; a successful result may carry the use case
 * (KEY_SERVICE_USE_CASE_ID) the user is to go on with.
 */
class PickImageContract : ActivityResultContract<Intent, HomeServiceUseCaseItem?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): HomeServiceUseCaseItem? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableExtra(intent, KEY_SERVICE_USE_CASE_ID, HomeServiceUseCaseItem::class.java)
    }

    companion object {
        const val KEY_SERVICE_USE_CASE_ID = "KEY_SERVICE_USE_CASE_ID"
    }
}
