package home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import android.widget.PopupMenu
import app.dialog.ShareAppDialogFragment
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.EpoxyModel
import dialogs.RatingDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import androidx.lifecycle.lifecycleScope
import app.tools.sheet.ToolsCallback
import databinding.ActivityHomeAllServiceBinding
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import kotlinx.coroutines.launch
import models.ServiceBottomSheetEpoxyModel_
import models.ServiceViewModel_

/**
 * Home's buttons, by index: 0 the add button (tools sheet), 1 the PRO button and 2 the PRO mark
 * (premium screen), 3 the logo (back to the top of the list), 4 the menu (rate, share).
 */
class HomeClickListener(private val activity: HomeActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> activity.toggleToolsSheet()
            1 -> activity.startActivity(PremiumPlanActivity.createIntent("home_pro_badge", false, activity))
            2 -> activity.startActivity(PremiumPlanActivity.createIntent("home_pro_setting", false, activity))
            3 -> activity.binding.rcvHomeService.smoothScrollToPosition(0)
            else -> PopupMenu(activity, view).apply {
                inflate(R.menu.menu_home)
                setOnMenuItemClickListener { item ->
                    val dialog = if (item.itemId == R.id.menuRate) RatingDialog() else ShareAppDialogFragment()
                    dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
                    true
                }
            }.show()
        }
    }
}

/** The rating dialog's exit button (index 2): leaves the app as a back press does. */
class HomeDialogCallback(private val activity: HomeActivity, private val index: Int) : () -> Unit {
    override fun invoke() = activity.cleanTempFilesAndFinish()
}

/** A use-case card was tapped (index 1): the premium gate or its deep link. */
class ServiceCallback(private val activity: HomeActivity, private val index: Int) : (HomeServiceUseCaseItem) -> Unit {
    override fun invoke(item: HomeServiceUseCaseItem) {
        activity.lifecycleScope.launch { activity.launchServiceUseCaseClickJob(item) }
    }
}

/**
 * A tool tile was tapped: index 0 in the tools sheet (which closes first), 1 in the home grid.
 * The tile's onItemClick then opens the tool.
 */
class ServiceClickListener(private val activity: HomeActivity, private val index: Int) : OnModelClickListener<EpoxyModel<*>, Any> {
    override fun onClick(model: EpoxyModel<*>, parentView: Any, clickedView: View, position: Int) {
        if (index == 0) {
            activity.binding.toolsView.hide()
            (model as ServiceBottomSheetEpoxyModel_).onItemClick?.onItemClick(model.service)
        } else {
            (model as ServiceViewModel_).onItemClick?.onItemClick(model.service)
        }
    }
}

/** The tools sheet's host: the sheet turns home's add button back when it closes. */
class ToolsViewCallback(@JvmField val activity: HomeActivity) : ToolsCallback

/** Builds the view binding of an activity on first use (index 0: the all-tools screen). */
class ViewBindingInitializer(private val activity: HomeAllServiceActivity, private val index: Int) : () -> ActivityHomeAllServiceBinding {
    override fun invoke(): ActivityHomeAllServiceBinding = ActivityHomeAllServiceBinding.inflate(activity.layoutInflater)
}

/** A screen launched from home handed back a use case (the premium screen, after a purchase): open it. */
class UseCaseResultCallback(private val activity: HomeActivity) : ActivityResultCallback<HomeServiceUseCaseItem?> {
    override fun onActivityResult(result: HomeServiceUseCaseItem?) {
        if (result != null) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.deepLink)))
    }
}
