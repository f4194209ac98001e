package home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows or hides the tutorial as its state changes. */
class HomeFlowCollector(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchTutorialCollectJob()
}

/**
 * While home is in front: sets the add button straight again unless the tools sheet is open, then
 * opens the tools the user taps.
 */
class HomeEventCollector(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (activity.binding.toolsView.visibility != View.VISIBLE) activity.resetFabRotationJob()
        activity.collectNavigationJob()
    }
}

/** Follows the premium state. */
class HomeStateCollector(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchStateCollectJob()
}
