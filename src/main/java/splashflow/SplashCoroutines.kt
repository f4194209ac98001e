package splashflow

import android.content.Intent
import app.ads.IronSourceAds
import app.prefs.PreferenceStore
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import onboarding.OnboardingViewModel

/** Starts the ads SDK while the splash shows. */
class SplashAdsCoroutine(private val activity: SplashScreenActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        IronSourceAds.initSdk(activity)
    }
}

/**
 * The first launch lasts until AliveMonitorService stores first_launch=false; its opening time starts
 * the ads' free period.
 */
class SplashFirstLaunchCheck(private val activity: SplashScreenActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = PreferenceStore.preferences()
        val firstLaunch = PreferenceStore.getBoolean("first_launch", true, prefs)
        if (firstLaunch && !prefs.contains("OPENED_APP_TIME")) {
            prefs.edit().putLong("OPENED_APP_TIME", System.currentTimeMillis()).apply()
        }
        (activity.`viewModel$delegate`.value as SplashViewModel).firstLaunch = firstLaunch
    }
}

class SplashLoadCoroutine(private val viewModel: SplashViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load()
    }
}

/** Fills the progress over the splash's minimum time. */
class SplashTimerCoroutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (step in 0..STEPS) {
            SplashViewModel.progress.value = step * 100 / STEPS
            if (step < STEPS) delay(DURATION_MS / STEPS)
        }
    }

    companion object {
        const val DURATION_MS = 2_000L
        const val STEPS = 20
    }
}

/** Shows the progress, then leaves the splash once loading is done and the timer has run out. */
class SplashNavigateCoroutine(
    private val viewModel: SplashViewModel,
    private val activity: SplashScreenActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val showing = scope.launch {
            SplashViewModel.progress.collect { activity.binding.loadingProgress.progress = it }
        }
        SplashViewModel.progress.combine(viewModel.loaded) { progress, loaded -> progress == 100 && loaded }.first { it }
        showing.cancel()
        activity.startActivity(nextScreen())
        activity.finish()
    }

    /** The first launch opens the onboarding walkthrough, unless it was completed before; otherwise home. */
    private fun nextScreen(): Intent {
        if (viewModel.firstLaunch && !OnboardingViewModel.isCompleted(activity)) {
            return Intent(activity, OnboardingActivity::class.java)
        }
        return Intent(activity, HomeActivity::class.java)
    }
}
