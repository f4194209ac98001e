package app.helper

import android.content.Context
import ixvelio.app.remove.IxveLioApplication

object AppContextUtils {
    @JvmStatic
    fun getContext(): Context = IxveLioApplication.instance!!.applicationContext

    @JvmStatic
    fun getAppContext(): Context = getContext()
}
