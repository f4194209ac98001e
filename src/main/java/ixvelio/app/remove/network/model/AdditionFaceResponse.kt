package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * A face found in the enhanced image: its id, its box [left, top, right, bottom] in the result's
 * pixels, and one enhanced version of it (a file path or URL) for each model result.
 */
data class AdditionFaceResponse(
    @SerializedName("face_id")
    val faceId: String? = null,
    @SerializedName("faces")
    val faces: List<String>? = null,
    @SerializedName("box")
    val box: List<Int>? = null
)
