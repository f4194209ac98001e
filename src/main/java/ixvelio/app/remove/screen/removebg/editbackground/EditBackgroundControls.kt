package ixvelio.app.remove.screen.removebg.editbackground

import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.subscription.ui.BackgroundEditorHost
import ixvelio.app.remove.R

/** A custom colour as the user types it: six hex digits, with or without "#". */
private val CUSTOM_COLOR = Regex("#?[0-9A-Fa-f]{6}")

fun isValidCustomColor(text: String) = CUSTOM_COLOR.matches(text.trim())

/** The list's choices and the add-colour entry go to the view model (the category tabs: BackgroundTabListener kind 5). */
fun EditBackgroundFragment.bindControls() {
    backgroundSelectionController.onSelect = { item, value -> viewModel.selectBackground(item, value) }
    backgroundSelectionController.onAddColor = { askCustomColor() }
}

/** Asks for a colour "#RRGGBB"; a valid one is added to the colours and chosen, any other refused. */
fun EditBackgroundFragment.askCustomColor() {
    val input = EditText(requireContext()).apply {
        hint = "#RRGGBB"
        filters = arrayOf(InputFilter.LengthFilter(7))
    }
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.edit_background_custom_color)
        .setView(input)
        .setPositiveButton(R.string.common_ok) { _, _ -> addCustomColor(input.text.toString()) }
        .setNegativeButton(R.string.common_cancel, null)
        .show()
}

/** Adds the colour when it is one (EditBackgroundLambda type 0 takes its six digits); false when refused. */
fun EditBackgroundFragment.addCustomColor(text: String): Boolean {
    if (!isValidCustomColor(text)) {
        (activity as? BackgroundEditorHost)?.showMessage(getString(R.string.edit_background_invalid_color))
        return false
    }
    EditBackgroundLambda(this, 0).invoke(text.trim().removePrefix("#").uppercase())
    return true
}
