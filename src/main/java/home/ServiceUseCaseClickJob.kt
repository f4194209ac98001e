/*
 * Handles a tap on a home service use-case item. For pro items, non-premium users are sent to the
 * premium plan screen with the item attached, and premium users open its deep link. Non-pro items
 * always open the deep link. Whichever branch runs, the tap is then logged as an analytics event
 * with the item id and deep link.
 */
package home

import analytics.AnalyticsTracker as Analytics
import androidx.core.os.bundleOf
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

suspend fun HomeActivity.launchServiceUseCaseClickJob(
    item: HomeServiceUseCaseItem,
) {
    if (item.showProIcon) {
        // Reads the current premiumState value at tap time.
        val isPremium = viewModel.premiumState.value
        if (!isPremium) {
            permissionLauncher.launch(
                PremiumPlanActivity.createIntent("home_service_use_case_pro_icon", false, this).apply {
                    putExtra("KEY_SERVICE_USE_CASE_ID", item)
                }
            )
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.deepLink)))
        }
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.deepLink)))
    }
    val featureId = item.id
    val featureDeeplink = item.deepLink
    val featureState: Bundle = bundleOf(
        "subtype" to featureId,
        "deeplink" to featureDeeplink
    )
    Analytics.getInstance().tracker.logEvent(null, "HOMEPAGE_CLICK_USECASE_ITEM", featureState, false)
}
