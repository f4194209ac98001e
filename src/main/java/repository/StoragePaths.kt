package repository

import app.helper.AppContextUtils

/** Where the app keeps its files. */
object StoragePaths {
    /** The directory for working files (named temp_...); home clears them when the user leaves. */
    @JvmStatic
    fun getTempDirPath(): String = AppContextUtils.getContext().cacheDir.absolutePath
}
