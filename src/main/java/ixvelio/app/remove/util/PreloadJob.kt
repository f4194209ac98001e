package ixvelio.app.remove.util

import callbacks.SdkInitBlock
import com.bumptech.glide.e_2
import app.helper.AppContextUtils
import app.util.delay.DimensionUtils

class PreloadJob {

    /**
     * Returns the call's result unchanged; callers receive it only as Any?.
     */
    suspend fun run(): Any? {
        return e_2.K(SdkInitBlock(DimensionUtils.getInstance(AppContextUtils.getAppContext()).getValues(), 10))
    }
}
