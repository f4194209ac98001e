package home

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import databinding.TutorialBinding
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.home.HomeAllServiceActivity
import tools.ToolItem

/** The launcher the use-case cards open the premium screen with; its result comes back to home. */
val HomeActivity.permissionLauncher: ActivityResultLauncher<Intent>
    get() = imagePickerLauncher

/** Shows what a premium user sees: the PRO mark in place of the upgrade button. */
fun HomeActivity.handleState(isPremium: Boolean) {
    binding.ivProBadge.visibility = if (isPremium) View.GONE else View.VISIBLE
    binding.ivProBadgeSetting.visibility = if (isPremium) View.VISIBLE else View.GONE
}

/** PENDING inflates and shows the tutorial; its button marks it seen. SHOWN hides it. */
fun HomeActivity.handleTutorial(state: TutorialState) {
    if (state == TutorialState.SHOWN) {
        hideTutorial()
        return
    }
    val tutorial = tutorialBinding ?: TutorialBinding.bind(binding.viewStubTutorial.inflate()).also { tutorialBinding = it }
    tutorial.root.visibility = View.VISIBLE
    tutorial.okButton.setOnClickListener { viewModel.setTutorialShown() }
    window.statusBarColor = getColor(ixvelio.app.remove.R.color.scrim)
}

/** The "more" tile opens the all-tools screen; any other tool opens the picker for its feature. */
fun HomeActivity.openTool(tool: ToolItem) {
    if (tool == ToolItem.MORE) {
        startActivity(Intent(this, HomeAllServiceActivity::class.java))
    } else {
        imagePicker.open(tool.id)
    }
}

/** The add button opens the tools sheet, or closes it when it is open. */
fun HomeActivity.toggleToolsSheet() {
    val sheet = binding.toolsView
    if (sheet.visibility == View.VISIBLE) {
        sheet.hide()
        return
    }
    sheet.visibility = View.VISIBLE
    sheet.animator.animateVisibility(null, true)
    binding.fab.rotationState = app.tools.sheet.RotationState.ROTATED
    binding.fab.rotate(45f)
}
