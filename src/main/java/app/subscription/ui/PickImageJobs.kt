package app.subscription.ui

import android.net.Uri
import event.PickEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Longest side of a picked image for the features without a size rule of their own. */
const val MAX_PICKED_IMAGE_SIZE = 3000

/** Stores a picked image for a feature that takes it as picked, capped at [MAX_PICKED_IMAGE_SIZE]. */
suspend fun PickImageViewModel.pickImageJob(uri: Uri) {
    uiEventChannel.send(PickEvent.ProcessingPickImage)
    try {
        bitmapProcessor.initProcessBitmap(uri, maxInputSize = MAX_PICKED_IMAGE_SIZE, mode = bitmapProcessor.defaultMode())
        uiEventChannel.send(PickEvent.ProcessPickImage)
    } catch (e: Exception) {
        uiEventChannel.send(PickEvent.ProcessPickFailed)
    }
}

/**
 * The jobs SubscriptionViewModel's start methods launch: each runs one pick job of the picker's
 * view model, which reports its steps to the picker screen.
 */
abstract class PickImageJob(val viewModel: SubscriptionViewModel, val uri: Uri) : suspend (CoroutineScope) -> Unit {
    protected val picker: PickImageViewModel get() = viewModel as PickImageViewModel

    override suspend fun invoke(scope: CoroutineScope) = picker.pickImageJob(uri)
}

class PickImageRemoveObjectJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageEnhanceJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri) {
    override suspend fun invoke(scope: CoroutineScope) = picker.pickImageEnhanceJob(uri)
}
class PickImageRemoveBackgroundJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageSkyWizardJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageStartEditorJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri) {
    override suspend fun invoke(scope: CoroutineScope) = picker.pickImageEditorJob(uri)
}
class PickImageRestyleJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageSaveJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageUploadJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageShareJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
