package params

import okhttp3.MultipartBody

/** Text fields of the image API's multipart forms. */
object ParameterBuilder {
    @JvmStatic
    fun formPart(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
