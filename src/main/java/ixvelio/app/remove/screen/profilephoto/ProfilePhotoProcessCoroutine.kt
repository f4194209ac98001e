/*
 * Passes the multipart image to repository.makePassport and returns its untyped result.
 */
package ixvelio.app.remove.screen.profilephoto

import okhttp3.MultipartBody

internal suspend fun ProfilePhotoViewModel.ProfilePhotoProcessCoroutine(
    inputFile: MultipartBody.Part
): Any {
    return repository.makePassport(inputFile)
}
