package app.removebg.async

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.removebg.RemovingBgDelayTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The interstitial shown shortly after the editor starts over (RemovingBgDelayTask), once launched. */
class PostponedInterstitial(private val fragment: Fragment) {
    fun launch(): Job = fragment.lifecycleScope.launch { RemovingBgDelayTask().run() }
}

fun postponeShowRewardedInterstitial(fragment: Fragment) = PostponedInterstitial(fragment)
