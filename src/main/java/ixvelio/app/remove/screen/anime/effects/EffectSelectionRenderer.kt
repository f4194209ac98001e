package ixvelio.app.remove.screen.anime.effects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import app.subscription.ui.BackgroundEditorHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import kotlinx.coroutines.flow.update

/**
 * Shows the style screen's state: the category strip and one page of styles per category, the
 * loading dialog and the tutorial; carries out its one-shot requests (the picker for a chosen style,
 * the premium screen for a premium style, or back to the result that asked for a new style) and
 * clears them.
 */
fun EffectSelectionActivity.render(state: EffectSelectionState) {
    val viewModel = viewModel
    (controllerDelegate.value as CategoryEpoxyController).setCategories(state.selectedCategory, state.categories)
    val names = state.categories.map { it.categoryName }
    val pager = binding.viewPager
    if (names.isNotEmpty() && pager.adapter == null) {
        pager.adapter = EffectCategoryPagerAdapter(this, ArrayList(names))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val category = viewModel.state.value.categories.getOrNull(position)
                if (category != null && category != viewModel.state.value.selectedCategory) viewModel.selectCategory(category)
            }
        })
    }
    val page = state.selectedCategory?.let { names.indexOf(it.categoryName) } ?: 0
    if (page >= 0 && page < names.size && pager.currentItem != page) {
        pager.currentItem = page
        binding.categoryList.smoothScrollToPosition(page)
    }

    if (state.isLoading) {
        if (supportFragmentManager.findFragmentByTag(BackgroundEditorHost.TAG_LOADING) == null) showLoading(null)
    } else {
        hideLoading()
    }

    if (state.openImagePicker) {
        imagePickerLauncher.launch(ImagePickerActivity.newIntent("anime", false, this))
        viewModel.state.update { it.copy(openImagePicker = false) }
    }
    if (state.openPremium) {
        openPremium("select_anime_effect")
        viewModel.state.update { it.copy(openPremium = false) }
    }
    if (state.isPhotoSelected && state.selectedEffect != null) {
        // Opened from a result to change its style: the result generates again with this one.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_STYLE_ID, state.selectedEffect.styleId))
        finish()
    }

    val firstEffect = state.selectedCategory?.effects?.firstOrNull()
    if (state.showTutorial && firstEffect != null) {
        if (manualToolsBinding == null) {
            // The spotlight on the first style: the listener binds it and hands it to the activity.
            binding.tutorialStub.setOnInflateListener(ViewStubInflateListener(this, firstEffect, 0))
            binding.tutorialStub.inflate()
            AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH", Bundle(), false)
        }
        manualToolsBinding?.container?.visibility = View.VISIBLE
        window.statusBarColor = ContextCompat.getColor(this, R.color.tutorial_dimmed_background)
    } else {
        manualToolsBinding?.container?.visibility = View.GONE
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }
}

/** The extra of the style screen's result: the style chosen for the result that opened it. */
const val EXTRA_STYLE_ID = "extra_style_id"

