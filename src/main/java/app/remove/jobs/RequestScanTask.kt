/*
 * Sends one scanObject request with the device language code and the model's session id and
 * preview image, wrapped in safeApiCall.
 */
package app.remove.jobs

import ixvelio.app.remove.network.model.ScanObjectModel
import app.util.safeApiCall
import java.util.Locale

internal class RequestScanTask(private val repository: RemoteDataSource, private val request: ScanObjectModel) {

    suspend operator fun invoke() = safeApiCall { repository.apiService.scanObject(
        Locale.getDefault().language, request.sessionId, request.originalPreviewImage
    ) }
}
