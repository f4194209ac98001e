package api

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceImageResponse

/** The outcome of an upscale request (api/enhance/v2 or v2/pro). */
typealias ApiResponse = CustomResult<EnhanceImageResponse>
