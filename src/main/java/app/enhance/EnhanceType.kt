package app.enhance

import app.network.repository.ProcessType

/** The upscale request itself is running ("Enhancing…"). */
object EnhanceType : ProcessType

/** The results are being fetched and put together ("Finishing…"). */
object FinishingType : ProcessType
