package ixvelio.app.remove.screen.anime.effects

import ixvelio.app.remove.data.Effect

/**
 * What the anime style screen shows: the categories (the first is "All") and the selected one, the
 * chosen style, whether the styles are loading and the tutorial shows, and the one-shot requests
 * the screen carries out and clears (open the picker, open the premium screen, the confirm dialog).
 * isPhotoSelected: the screen was opened from a result to change its style, so a chosen style goes
 * back to that result instead of to the picker.
 */
data class EffectSelectionState(
    @JvmField val categories: List<Category> = emptyList(),
    @JvmField val selectedCategory: Category? = null,
    @JvmField val selectedEffect: Effect? = null,
    @JvmField val openImagePicker: Boolean = false,
    @JvmField val isLoading: Boolean = false,
    @JvmField val showConfirmDialog: Boolean = false,
    @JvmField val isPhotoSelected: Boolean = false,
    @JvmField val openPremium: Boolean = false,
    @JvmField val showTutorial: Boolean = false,
) {
    /** isLoading as the screen's renderer (CallbackReference) reads it. */
    @JvmField val loading: Boolean = isLoading

    companion object {
        /** copy for the Java callers: bit n of mask set keeps field n (in declaration order) of state. */
        @JvmStatic
        fun copy(
            state: EffectSelectionState,
            categories: List<Category>?,
            selectedCategory: Category?,
            selectedEffect: Effect?,
            openImagePicker: Boolean,
            isLoading: Boolean,
            showConfirmDialog: Boolean,
            isPhotoSelected: Boolean,
            openPremium: Boolean,
            showTutorial: Boolean,
            mask: Int,
        ): EffectSelectionState = EffectSelectionState(
            if (mask and 1 != 0) state.categories else categories.orEmpty(),
            if (mask and 2 != 0) state.selectedCategory else selectedCategory,
            if (mask and 4 != 0) state.selectedEffect else selectedEffect,
            if (mask and 8 != 0) state.openImagePicker else openImagePicker,
            if (mask and 16 != 0) state.isLoading else isLoading,
            if (mask and 32 != 0) state.showConfirmDialog else showConfirmDialog,
            if (mask and 64 != 0) state.isPhotoSelected else isPhotoSelected,
            if (mask and 128 != 0) state.openPremium else openPremium,
            if (mask and 256 != 0) state.showTutorial else showTutorial,
        )

        /** copy under the name the screen's renderer (CallbackReference) calls it by. */
        @JvmStatic
        fun `copy$default`(
            state: EffectSelectionState, categories: List<Category>?, selectedCategory: Category?, selectedEffect: Effect?, openImagePicker: Boolean,
            isLoading: Boolean, showConfirmDialog: Boolean, isPhotoSelected: Boolean, openPremium: Boolean, showTutorial: Boolean, mask: Int,
        ): EffectSelectionState = copy(state, categories, selectedCategory, selectedEffect, openImagePicker, isLoading, showConfirmDialog, isPhotoSelected, openPremium, showTutorial, mask)
    }
}
