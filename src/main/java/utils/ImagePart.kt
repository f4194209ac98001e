package utils

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The file as the multipart image part [name] of an image API call, typed by its extension. */
fun File.toImagePart(name: String): MultipartBody.Part {
    val type = when (extension.lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        else -> "image/png"
    }
    return MultipartBody.Part.createFormData(name, this.name, asRequestBody(type.toMediaType()))
}
