package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.subscription.ui.BackgroundEditorHost
import com.google.android.material.tabs.TabLayout
import errors.ErrorStateWithRetry
import intrinsics.KotlinIntrinsics
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import kotlinx.coroutines.launch

/** A custom colour as the user types it: six hex digits, with or without "#". */
private val CUSTOM_COLOR = Regex("#?[0-9A-Fa-f]{6}")

fun isValidCustomColor(text: String) = CUSTOM_COLOR.matches(text.trim())

/** The list's choices, the add-colour entry and the category tabs go to the view model. */
fun EditBackgroundFragment.bindControls() {
    backgroundSelectionController.onSelect = { item, value -> viewModel.selectBackground(item, value) }
    backgroundSelectionController.onAddColor = { askCustomColor() }
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectCategory(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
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

/** Shows a state: the subject and its transform, the tabs and list, the background, the slider, the work running and a save. */
fun EditBackgroundFragment.render(state: EditBackgroundState) {
    val views = binding ?: return
    val picture = views.vSnapPad as EditBackgroundView
    picture.setSubject(state.bitmap)
    picture.getObjectLayerView().applyTransform(state.transform)
    picture.setBackgroundTransform(state.cropTransform)
    val categories = state.categories.orEmpty()
    if (categories != shownCategories) {
        shownCategories = categories
        views.tabLayout.removeAllTabs()
        categories.forEach { views.tabLayout.addTab(views.tabLayout.newTab().setText(it.name), false) }
    }
    views.tabLayout.getTabAt(state.selectedCategoryIndex)?.takeIf { !it.isSelected }?.select()
    backgroundSelectionController.setData(categories.getOrNull(state.selectedCategoryIndex), state.selection)

    val selection = state.selection
    val isColor = selection?.first is ColorBackground
    views.sliderTitle.setText(if (isColor) R.string.edit_background_opacity else R.string.edit_background_blur)
    views.slider.value = (if (isColor) state.opacity else state.strength).coerceIn(views.slider.valueFrom, views.slider.valueTo)
    val value = selection?.second
    val key = "$value|${if (isColor) state.opacity else state.strength}"
    if (value != null && key != shownBackground) {
        shownBackground = key
        if (isColor) {
            picture.setColorBackground(try { Color.parseColor(value) } catch (e: IllegalArgumentException) { Color.TRANSPARENT }, state.opacity)
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                val photo = viewModel.imageRepository.fetchBitmap(value) ?: return@launch
                if (shownBackground == key) picture.updateBackground(BitmapDrawable(resources, viewModel.imageRepository.blurred(photo, state.strength)))
            }
        }
    }

    if (state.loadingProgress != null) {
        KotlinIntrinsics.launchWhenStarted(viewLifecycleOwner, ShowBlockCoroutine(R.string.popup_saving_image, this, null))
    } else {
        KotlinIntrinsics.launchWhenStarted(viewLifecycleOwner, HideBlockCoroutine(this, null))
    }
    val result = state.result
    if (state.saving && result != null) {
        viewModel.consumeSave()
        viewModel.imageRepository.lastExport = result
        (activity as? BackgroundEditorHost)?.saveImage(false)
    }
}

/** A failed step shows the host's error with its retry. */
fun EditBackgroundFragment.showEvent(event: Any?) {
    if (event is ErrorStateWithRetry) {
        (activity as? BackgroundEditorHost)?.onLoadError(event.type, event.message) { event.retryEvent?.retry() }
    }
}
