package app.remove.jobs

import ixvelio.app.remove.network.model.ScanObjectModel
import java.util.Locale

internal class RequestScanTask(private val repository: RemoteDataSource, private val request: ScanObjectModel) {

    /**
     * Sends the device language code, e.g. "en", with the session id or the preview image.
     */
    suspend operator fun invoke() = repository.apiService.scanObject(
        Locale.getDefault().language, request.getSessionId(), request.getOriginalPreviewImage()
    )
}
