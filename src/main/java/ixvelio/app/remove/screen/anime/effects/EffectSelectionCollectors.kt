package ixvelio.app.remove.screen.anime.effects

import app.subscription.ui.BackgroundEditorHost
import events.LoadEvent
import ixvelio.app.remove.data.Effect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The style screen's collection while it is started: its state onto the screen, failed loads as a retry dialog. */
class EffectSelectionFlowCollector(private val activity: EffectSelectionActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.viewModel.errors.collect { error ->
                activity.onLoadError(error, null) { activity.loadEffects(LoadEvent) }
            }
        }
        ActivityStateCollector(activity).collect()
    }
}

/** A style grid's collection for its view's life: the styles of its category into its controller. */
class EffectsStateCollector(private val fragment: EffectsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CategoryFlowCollector(fragment).collect()
    }
}

/** The styles of the named category as the screen's state changes; empty while it is not loaded. */
fun effectsOfCategory(state: StateFlow<EffectSelectionState>, category: String): Flow<List<Effect>> =
    state.map { current -> current.categories.firstOrNull { it.categoryName == category }?.effects.orEmpty() }
        .distinctUntilChanged()

/** Puts each list of styles into the fragment's grid. */
class ViewVisibilityAnimator(private val fragment: EffectsFragment) : FlowCollector<List<Effect>> {
    override suspend fun emit(value: List<Effect>) {
        (fragment.controllerDelegate.value as EffectsEpoxyController).setEffects(value)
    }
}

/** The style screen's loading dialog, as the state's loading flag stands when launched. */
class EffectLoadingCoroutine(private val loading: Boolean, private val activity: EffectSelectionActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!loading) {
            activity.hideLoading()
        } else if (activity.supportFragmentManager.findFragmentByTag(BackgroundEditorHost.TAG_LOADING) == null) {
            activity.showLoading(null)
        }
    }
}
