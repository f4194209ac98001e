package app.network

/** A multipart part of an API call (OkHttp's MultipartBody.Part) under the name the restoration flow passes. */
typealias ParameterValue = okhttp3.MultipartBody.Part
