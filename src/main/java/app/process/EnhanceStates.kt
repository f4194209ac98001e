package app.process

import ixvelio.app.remove.network.model.AdditionFaceResponse

/** The faces found in the result, each with variantCount enhanced versions to pick from. */
data class FaceListState(val variantCount: Int, val faces: List<AdditionFaceResponse>)

/** Which faces a model choice applies to. */
sealed class FaceTarget

/** Every face: the result views pick the whole image's model. */
object AllFaces : FaceTarget()

/** One face: the result views pick the version merged into that face's box. */
data class SingleFace(val faceId: String) : FaceTarget()

/** What an upscale request was made from; it travels with the request as its tag. */
data class ProcessBitmapParams(val imagePath: String, val zoomFactor: Int)
