package ixvelio.app.remove.screen.anime.effects

/**
 * Collects effectsOfCategory for the fragment's required "category" argument into a
 * ViewVisibilityAnimator, and a missing argument throws NullPointerException.
 */
class CategoryFlowCollector(private val fragment: EffectsFragment) {
    suspend fun collect() {
        effectsOfCategory(
            fragment.viewModelDelegate.value.state,
            fragment.arguments?.getString("category")!!,
        ).collect(ViewVisibilityAnimator(fragment))
    }
}
