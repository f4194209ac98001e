package ixvelio.app.remove.screen.anime.effects

class CategoryFlowCollector(private val fragment: EffectsFragment) {
    suspend fun collect() {
        // Throws if the fragment has no "category" argument.
        kotlinx.coroutines.flow.s_2(
            fragment.viewModelDelegate.value.state,
            fragment.arguments?.getString("category")!!,
            3,
        ).collect(ViewVisibilityAnimator(fragment))
    }
}
