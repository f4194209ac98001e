package scan

import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * What a scan of the picked image found: the server's session for the image, the objects (largest
 * box first, each with its thumbnail crop) and the ids of those the server suggests removing.
 */
data class ObjectScanResult(
    val sessionId: String,
    val objects: List<DetectObjectModel>,
    val suggestedObjectIds: List<String>
)
