package home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows or hides the tutorial as its state changes. */
class HomeFlowCollector(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchTutorialCollectJob()
}

/** While home is in front: sets the add button straight again, then opens the tools the user taps. */
class HomeEventCollector(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        activity.resetFabRotationJob()
        activity.collectNavigationJob()
    }
}

/** Follows the premium state. */
class HomeStateCollector(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchStateCollectJob()
}
