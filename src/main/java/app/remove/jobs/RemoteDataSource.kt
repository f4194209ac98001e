package app.remove.jobs

import android.content.Context
import app.network.ApiService
import app.util.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The remove-objects editor's way to the image API and to the picked image. */
class RemoteDataSource(val apiService: ApiService, val bitmapProcessor: BitmapProcessor, val context: Context) {

    /**
     * Asks api/object_removal/v6/erase to fill what the mask covers in the image. detect names the
     * chosen objects' mask ids (comma separated), brush tells whether strokes are part of the mask.
     */
    suspend fun eraseObject(image: File, mask: File, detect: Collection<String>, brush: Boolean): CustomResult<Any> = safeApiCall {
        apiService.eraseObject(
            MultipartBody.Part.createFormData("image", image.name, image.asRequestBody("image/png".toMediaType())),
            MultipartBody.Part.createFormData("mask", mask.name, mask.asRequestBody("image/png".toMediaType())),
            MultipartBody.Part.createFormData("is_lite", "false"),
            MultipartBody.Part.createFormData("detect", detect.joinToString(",")),
            MultipartBody.Part.createFormData("brush", brush.toString()),
            MultipartBody.Part.createFormData("version", "6")
        )
    }
}
