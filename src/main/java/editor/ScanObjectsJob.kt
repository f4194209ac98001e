/*
 * Scans the session's image for objects on the IO dispatcher while the UI shows two loading
 * messages. On success it records that a scan happened and keeps the session id. It stores the
 * detected and suggested objects in the suggestion state, then picks the next step. It logs the
 * scan duration to analytics and calls onScanCompleted. On error it hands the code to handleError
 * and returns to idle.
 */
package editor

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.remove.jobs.ScanObjectsTask
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import state.EditorStep
import state.LoadingStep

class ScanObjectsJob(
    val viewModel: EditorViewModel,
    val startTimeMillis: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setUiState(
            LoadingStep(
                listOf(
                    R.string.loading_scanning_object_message,
                    R.string.loading_finding_suggestion_message
                )
            )
        )

        // The session id is read before the call, so it may be null on a first scan.
        val uid = viewModel.sessionId
        val result = withContext(Dispatchers.IO) { ScanObjectsTask(uid, viewModel.repository)() }

        when (result) {
            is CustomResult.Success -> {
                viewModel.hasScanned = true
                val data = result.data

                // An existing session id is kept; the id returned by the scan is used only when
                // none was set.
                if (viewModel.sessionId == null) {
                    viewModel.sessionId = data.sessionId
                }
                // hasSuggestions is derived rather than passed in, so it is true exactly when the
                // suggested id list is non-empty.
                viewModel.suggestionState.update {
                    it.copy(
                        objects = data.objects,
                        suggestedObjectIds = data.suggestedObjectIds,
                        hasSuggestions = data.suggestedObjectIds.isNotEmpty()
                    )
                }

                // No detected objects leaves the editor idle instead of moving to the detected
                // step.
                val nextStep = if (data.objects.isNotEmpty()) EditorStep.OBJECTS_DETECTED else EditorStep.IDLE

                viewModel.setUiState(nextStep)

                // Log analytics event
                val duration = (System.currentTimeMillis() - startTimeMillis) / 1000
                // Duration is in seconds as a Double, formatted to one decimal. A scan that
                // started 2,340 ms earlier gives 2.34, which is logged as "2.3".
                val formattedDuration = "%.1f".format(duration)

                val analyticsData = Bundle()
                analyticsData.putString("session_id", viewModel.sessionId ?: "")
                analyticsData.putString("duration", formattedDuration)
                Firebase.analytics.logEvent("EDITOR_SCAN_OBJECTS", analyticsData)

                viewModel.onScanCompleted()
            }

            is CustomResult.Error -> {
                // handleError runs before the idle step is set, so the error handling sees the UI
                // still in the loading step.
                viewModel.handleError(result.errorCode, ScanErrorAction)
                viewModel.setUiState(EditorStep.IDLE)
            }
        }
    }
}
