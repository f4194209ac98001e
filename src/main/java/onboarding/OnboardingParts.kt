/*
 * Builds the onboarding walkthrough's pieces: a pager whose first three pages compare before and
 * after images and whose last page offers to go on, the contents of the back/skip and option
 * buttons, a before/after image split at a percent, and a dimmed loading overlay. Three suspend
 * blocks run beside the screen. One loads the stored completion into OnboardingViewModel, one
 * stores completion and calls onFinish once isFinished is true, and one logs each page shown
 * through logStep. The PagerState is shared: its currentPage names the logged step, and the next
 * button scrolls it forward.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package onboarding

import analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.util.ComposeCalls
import app.util.MuchMoreCheckItem
import app.util.NextButtonSection
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Packed ARGB colours as Long, the form ComposeCalls.Text and Icon take here; Brand tints a
 * checked icon.
 */
private val White = Color.White.value.toLong()
private val Brand = Color(0xFF3D5AFE).value.toLong()

/**
 * The step comes from the pager's current page, counted from 0, so page 2 logs "step_2".
 */
private fun logStep(event: String, pageState: PagerState) {
    AnalyticsTracker.getInstance().client.logEvent(null, event, bundleOf("step" to "step_${pageState.currentPage}"), false)
}

/** Started once with the screen: reads whether the walkthrough was completed before. */
class v_2(private val viewModel: OnboardingViewModel, private val context: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; load reads the stored flag at once and updates uiState in the same
     * call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load(context)
    }
}

/** Restarted when isFinished changes: once finished, the completion is stored and onFinish runs. */
class w_2(private val isFinished: Boolean, private val context: Context, private val onFinish: () -> Unit, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A false isFinished does nothing, so only a run with isFinished true acts. markCompleted
        // comes first, so the stored flag is set before onFinish runs.
        if (isFinished) {
            OnboardingViewModel.markCompleted(context)
            onFinish()
        }
    }
}

/** Restarted on each page change: logs the page shown. */
class n_2(private val pageState: PagerState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logStep("ONBOARD_WALKTHROUGH_SHOW", pageState)
    }
}

/** The pager's pages: three before/after pages with a next button, then the "much more" page. */
class OnboardingPages(
    private val uiState: OnboardingUiState,
    private val onGoNextClick: () -> Unit,
    private val changed: Int,
    private val scope: CoroutineScope,
    private val pageState: PagerState
) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changedFlags: Int) {
        // Pages 0 to 2 are the before/after pages, since BEFORE_AFTER has three entries; page 3
        // and beyond get the closing page.
        if (page < BEFORE_AFTER.size) {
            // Each branch has its own group key, so a change of branch replaces the group instead
            // of reusing the other branch's slots.
            composer.startReplaceableGroup(-1453102710)
            val (before, after) = BEFORE_AFTER[page]
            val next = ComposeCalls.stringResource(R.string.onboarding_next, composer, 0)
            // Next scrolls to the following page in the given scope; from page 2 that is page 3,
            // the closing page.
            NextButtonSection(before, after, next, { scope.launch { pageState.animateScrollToPage(page + 1) } }, null, composer, 0, 16)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1453102709)
            // The closing page's button calls onGoNextClick and shows its checked state from
            // uiState.isCompleted.
            MuchMoreCheckItem(onGoNextClick, uiState.isCompleted, null, composer, 0, 4)
            composer.endReplaceableGroup()
        }
    }

    companion object {
        val BEFORE_AFTER = listOf(
            R.drawable.page_1_before to R.drawable.page_1_after,
            R.drawable.page_2_before to R.drawable.page_2_after,
            R.drawable.page_3_before to R.drawable.page_3_after
        )
    }
}

/** OnboardingButton's content: the title, then the icon, brand-coloured when checked. */
class t_2(private val checked: Boolean, private val title: String, private val changed: Int, private val iconRes: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Flags that equal 2 when masked by 11 mean no input changed; if the composer may also
        // skip, the content from the last composition stays as it is.
        if (changedFlags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The row's content is the title, then a 20 dp icon tinted Brand when checked and White
        // otherwise.
        val content = composableLambda(composer, 1930442371, true) { _: RowScope, c: Composer, _: Int ->
            ComposeCalls.Text(title, Modifier, White, 16f, c)
            ComposeCalls.Icon(ComposeCalls.painterResource(iconRes, c, 0), null, Modifier.size(20.dp), if (checked) Brand else White, c)
        }
        ComposeCalls.Row(Modifier.padding(horizontal = 20.dp, vertical = 12.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically, content, composer, 0)
    }
}

/** BackSkipBar's buttons: kind 0 is back, kind 1 is skip. */
class x_2(private val onClick: () -> Unit, private val changed: Int, private val kind: Int) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changedFlags: Int) {
        // Any kind other than 0 gets the skip label.
        val label = ComposeCalls.stringResource(if (kind == 0) R.string.onboarding_back else R.string.onboarding_skip, composer, 0)
        // The key adds kind, so back and skip get different lambda keys: -1260473590 for back and
        // -1260473589 for skip.
        val content = composableLambda(composer, -1260473590 + kind, true) { _: RowScope, c: Composer, _: Int ->
            ComposeCalls.Text(label, Modifier, White, 16f, c)
        }
        ComposeCalls.TextButton(onClick, Modifier, content, composer)
    }
}

/** The before image left of progress percent of the width, the after image right of it. */
fun BeforeAfterImage(modifier: Modifier, before: Painter, after: Painter, progress: Float, contentScale: ContentScale, composer: Composer) {
    composer.startReplaceableGroup(-1101587620)
    // The after image is drawn first over the whole area, so it shows wherever the before image is
    // clipped away.
    ComposeCalls.Image(after, null, modifier, Alignment.Center, contentScale, 1f, null, composer, 0, 0)
    // Clips the before image's drawing to the left progress percent of the width: progress 25 on a
    // 400 px width keeps x from 0 to 100. Progress 0 hides the before image, and 100 shows all of
    // it.
    val clipped = modifier.drawWithContent { clipRect(right = size.width * progress / 100f) { this@drawWithContent.drawContent() } }
    ComposeCalls.Image(before, null, clipped, Alignment.Center, contentScale, 1f, null, composer, 0, 0)
    composer.endReplaceableGroup()
}

/** A dimmed full-screen progress indicator. */
fun LoadingIndicator(composer: Composer) {
    val content = composableLambda(composer, 482091335, true) { _: BoxScope, c: Composer, _: Int ->
        ComposeCalls.CircularProgressIndicator(Modifier, c)
    }
    // The box fills the screen with black at 40% alpha and centres the indicator.
    ComposeCalls.Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), Alignment.Center, content, composer, 0)
}
