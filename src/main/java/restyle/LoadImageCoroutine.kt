package restyle

import android.util.Base64
import app.util.safeApiCall
import common.asMultipart
import editor.EditorMode
import errors.RetryAction
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestyleImageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The restyle screen's load (RestyleViewModel.loadImage): the style catalogue while the list is
 * empty, then the picked image in the selected style: from the per-style cache, else from the
 * server (api/restyle/v1: image, the style's prompt and its id), written to a file and cached. A
 * failed request sets the state's error code and reports it with a retry of the same load.
 */
class LoadImageCoroutine(private val viewModel: RestyleViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state().availableStyles.isEmpty()) {
            update { it.copy(isLoading = true) }
            @Suppress("UNCHECKED_CAST")
            when (val result = safeApiCall { viewModel.call.getRestyleStyles() } as CustomResult<RestyleEffectsResponse>) {
                is CustomResult.Success -> update { it.copy(availableStyles = result.data.styles.orEmpty(), isLoading = false) }
                is CustomResult.Error -> return fail(result.errorCode, RestyleIdle.INSTANCE)
            }
        }
        val style = state().selectedStyle
        if (style.isEmpty()) return
        val cached = viewModel.cache[style] as String?
        if (cached != null) {
            update { it.copy(restyledImagePath = cached, isLoading = false) }
            return
        }
        val image = File(viewModel.imagePath ?: return)
        val effect = state().availableStyles.firstOrNull { (it as Effect).styleId == style } as Effect?
        update { it.copy(isLoading = true) }
        @Suppress("UNCHECKED_CAST")
        val result = safeApiCall {
            viewModel.call.restyleImage(
                image.asMultipart("image"),
                MultipartBody.Part.createFormData("prompt", effect?.prompt.orEmpty()),
                MultipartBody.Part.createFormData("style", style),
            )
        } as CustomResult<RestyleImageResponse>
        val output = (result as? CustomResult.Success)?.data?.outputImage
        if (output == null) return fail((result as? CustomResult.Error)?.errorCode ?: 1400, Restyle(style))
        val file = File(viewModel.context.cacheDir, "restyle/${image.nameWithoutExtension}_$style.png")
        withContext(Dispatchers.IO) {
            file.parentFile?.mkdirs()
            file.writeBytes(Base64.decode(output, Base64.DEFAULT))
        }
        viewModel.cache[style] = file.path
        // A style chosen while this one loaded keeps its own load; only the current style is shown.
        update { if (it.selectedStyle == style) it.copy(restyledImagePath = file.path, isLoading = false) else it }
    }

    private fun state() = viewModel.mutableState.value as RestyleUIState

    private fun update(change: (RestyleUIState) -> RestyleUIState) {
        while (true) {
            val value = viewModel.mutableState.value
            if (viewModel.mutableState.compareAndSet(value, change(value as RestyleUIState))) return
        }
    }

    /** The error code in the state (loading over) and the screen's error with a retry of [mode]'s load. */
    private suspend fun fail(code: Int, mode: EditorMode) {
        update { it.copy(isLoading = false, errorCode = code) }
        val retry = RetryAction {
            if (mode !is Restyle || (viewModel.mutableState.value as RestyleUIState).selectedStyle == mode.styleName) viewModel.loadImage()
        }
        viewModel.emitError(code, retry)
    }
}

/** The state with some fields replaced; like the first commit's copy, a change clears the error code unless it is given. */
fun RestyleUIState.copy(
    restyledImagePath: String = this.restyledImagePath,
    selectedStyle: String = this.selectedStyle,
    availableStyles: List<*> = this.availableStyles,
    isLoading: Boolean = this.isLoading,
    errorCode: Int? = null,
): RestyleUIState = RestyleUIState(originalImagePath, restyledImagePath, selectedStyle, availableStyles, saveResult, saved, isLoading, loadingMessageResId, errorCode)
