package app.helper

import android.content.Context
import ixvelio.app.remove.IxveLioApplication

object AppContextUtils {
    @JvmStatic
    fun getContext(): Context = IxveLioApplication.instance!!.applicationContext

    @JvmStatic
    fun getAppContext(): Context = getContext()

    /** The string resource named [name] (Remote Config names its titles so), or null if there is none. */
    @JvmStatic
    fun getStringByName(context: Context, name: String?): String? {
        if (name.isNullOrBlank()) return null
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }
}
