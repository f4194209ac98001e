package ixvelio.app.remove.screen.profilephoto

import android.net.Uri
import common.UiEvent
import imaging.EncodedPngResult
import ixvelio.app.remove.data.ProfilePhotoConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Where the photo is pinned in the chosen ratio: to the top edge or to the bottom edge. */
enum class PhotoAlignment { TOP, BOTTOM }

/** What an export is for: none pending, a save (ordinal 1) or a share (ordinal 2). */
enum class ProgressState { NONE, SAVE, SHARE }

/** One export of the photo: the background colour, the size and where the photo is pinned. */
data class PhotoSelection(
    @JvmField val colorHex: String,
    @JvmField val ratio: ProfilePhotoConfig.ProfilePhotoRatio,
    @JvmField val position: PhotoAlignment,
) {
    val color: String get() = colorHex
}

/** The activity's name for a [PhotoSelection]. */
typealias ProfilePhotoExport = PhotoSelection

/** The size chip the ratio models build. */
typealias ItemRatioView = RatioItemView

/**
 * The screen's state: the picked image and its aspect ratio (width / height, null when unknown), and
 * the last export with its file and what it is for.
 */
data class ProfilePhotoState(
    @JvmField val selection: PhotoSelection? = null,
    @JvmField val result: EncodedPngResult? = null,
    @JvmField val progress: ProgressState = ProgressState.NONE,
    val originUri: Uri? = null,
    val aspectRatio: Float? = null,
) {
    /** A fresh state for a picked image. */
    constructor(originUri: Uri?, aspectRatio: Float?) : this(null, null, ProgressState.NONE, originUri, aspectRatio)

    val photoInfo: PhotoSelection? get() = selection

    companion object {
        @JvmStatic
        fun copyWithProgress(state: ProfilePhotoState, progress: ProgressState) = state.copy(progress = progress)
    }
}

/** The "no face" error's button: the screen closes. */
object ProfilePhotoFinishEvent : UiEvent

/** A failed request's retry: the photo is sent again. */
object ProfilePhotoRetryEvent : UiEvent

/** Renders the selection, writes it out and publishes it with [progress] (the Java side launches it). */
class ExportPhotoTask(
    private val viewModel: ProfilePhotoViewModel,
    private val selection: PhotoSelection,
    private val progress: ProgressState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.exportPhoto(selection, progress)
    }
}

/** The rewarded-video check as a block to launch: [onProceed] runs once the video was watched. */
class ProfilePhotoRewardAdCheck(
    private val onProceed: () -> Any?,
    private val activity: ProfilePhotoActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.ProfilePhotoRewardAdCheck { onProceed() }
    }
}
