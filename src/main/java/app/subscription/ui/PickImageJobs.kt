// Minimal for issue 6; issue 7 owns them: taking a picked image to its feature is PickImageViewModel's
// work (PickImageEditorJob.kt, PickImageEnhanceJob.kt, PickProfilePhotoJob.kt and the rest). Until then
// these jobs, which SubscriptionViewModel's start* methods launch, do nothing with the image.
package app.subscription.ui

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

abstract class PickImageJob(val viewModel: SubscriptionViewModel, val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

class PickImageRemoveObjectJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageEditorJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageEnhanceJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickProfilePhotoJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageStartEditorJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageRestyleJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageSaveJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageUploadJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
class PickImageShareJob(viewModel: SubscriptionViewModel, uri: Uri, completion: Continuation<*>?) : PickImageJob(viewModel, uri)
