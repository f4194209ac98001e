/*
 * Reacts to main view model results. A non-empty Error message becomes a warning toast, and
 * MergeComplete runs the rewarded-ad check in checkAdWatched. An Opened result in DISCARDING mode
 * launches the postponed rewarded interstitial, and other results are ignored.
 */
package app.removebg.async

import tracking.ToastTrackingEvent
import app.tools.sheet.ToastPresenter
import app.tools.sheet.ToastType
import app.tools.sheet.ToolItem
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeFifthFlow() {
    mainViewModel.results.collectLatest { result ->
        when (result) {
            is MainEditorResult.Error -> result.message.let {
                // An empty message shows no toast, so errors without text stay silent.
                if (it.isNotEmpty()) {
                    ToastPresenter(ToolItem().apply {
                        this.action = ToastType.WARNING
                        this.title = it
                        this.iconRes = R.drawable.ic_warning
                        this.helpAction = ToastTrackingEvent("TOAST_REMOVE_AD_AUTO_DISMISS")
                    }).show(requireActivity())
                }
            }

            is MainEditorResult.MergeComplete -> checkAdWatched()
            is MainEditorResult.Opened -> result.openMode.let {
                // Only DISCARDING triggers the interstitial; other open modes do nothing.
                if (it == MainEditorOpenMode.DISCARDING)
                    postponeShowRewardedInterstitial(this).launch()
            }

            else -> {}
        }
    }
}
