package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/** Picks a background photo (the remove-background picker, giving the image back); null when none was picked. */
class PickerContract : ActivityResultContract<Unit, Uri?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        ImagePickerActivity.createIntent("remove_background", true, context)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
