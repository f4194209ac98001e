package app.helper

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.dialog.BasePopupDialogFragment
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

object AppContextUtils {
    @JvmStatic
    fun getContext(): Context = IxveLioApplication.instance!!.applicationContext

    @JvmStatic
    fun getAppContext(): Context = getContext()

    /** The string resource named [name] (Remote Config names its titles so), or null if there is none. */
    @JvmStatic
    fun getStringByName(context: Context, name: String?): String? {
        if (name.isNullOrBlank()) return null
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }

    /** The premium screen, opened from [source] (the name the tier dialog's callback uses). */
    @JvmStatic
    fun createPremiumPlanIntent(source: String, enablePopup: Boolean, context: Context): Intent = createPremiumIntent(source, enablePopup, context)

    /** The premium screen, opened from [source]. */
    @JvmStatic
    fun createPremiumIntent(source: String, enablePopup: Boolean, context: Context): Intent =
        PremiumPlanActivity.createIntent(source, enablePopup, context)

    /** Asks which quality to make the result in: [onStandard] goes on for free, [onHighQuality] needs premium. */
    @JvmStatic
    fun showSelectQualityDialog(fragmentManager: FragmentManager, onStandard: () -> Any?, onHighQuality: () -> Any?) =
        showPopup(fragmentManager, "SelectQualityDialog", R.string.select_quality_title, R.string.select_quality_message,
            R.string.select_quality_standard, R.string.select_quality_high, onStandard, onHighQuality)

    /** The application context, under the name the anime result's renderer (CallbackReference) uses. */
    @JvmStatic
    fun appContext(): Context = getContext()

    /** The style screen's confirm dialog: [onConfirm] applies the chosen style to the result, [onCancel] stays. */
    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, onConfirm: () -> Any?, onCancel: () -> Any?) =
        showPopup(fragmentManager, "EffectSelectionConfirmDialog", R.string.anime_confirm_style_title, R.string.anime_confirm_style_message,
            R.string.anime_confirm_style_apply, R.string.common_cancel, onConfirm, onCancel)

    private fun showPopup(
        fragmentManager: FragmentManager, tag: String, title: Int, message: Int, positive: Int, negative: Int,
        onPositive: () -> Any?, onNegative: () -> Any?,
    ) {
        if (fragmentManager.isStateSaved) return
        val context = getContext()
        val dialog = BasePopupDialogFragment()
        dialog.titleText = context.getString(title)
        dialog.messageText = context.getString(message)
        dialog.positiveButtonText = context.getString(positive)
        dialog.negativeButtonText = context.getString(negative)
        dialog.onPositiveCallback = { onPositive() }
        dialog.onNegativeCallback = { onNegative() }
        dialog.show(fragmentManager, tag)
    }
}
