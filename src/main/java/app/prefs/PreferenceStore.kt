/*
 * Reads and writes the app's private "snap_edit" SharedPreferences through static helpers. Some
 * helpers take a SharedPreferences object, some take a Context, and some find the store through
 * the app-wide context. Each write uses apply, so a new value is visible in memory at once and
 * reaches disk later. Keys that are not set read as null for strings, 0 for longs and ints, and
 * the caller's default for booleans.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.helper.AppContextUtils
import ixvelio.app.remove.IxveLioApplication

/** The app's key-value store: the "snap_edit" preferences that the screens also read directly. */
object PreferenceStore {
    private const val NAME = "snap_edit"
    private const val SAVE_COUNT = "SAVE_COUNT"

    /**
     * The context comes from AppContextUtils on each call. The three getters below just return
     * this same store.
     */
    @JvmStatic
    fun defaultPrefs(): SharedPreferences = AppContextUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun preferences(): SharedPreferences = defaultPrefs()

    @JvmStatic
    fun defaultPreferences(): SharedPreferences = defaultPrefs()

    @JvmStatic
    fun getPreferences(): SharedPreferences = defaultPrefs()

    /**
     * apply returns nothing and does not report a failed disk write.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean, prefs: SharedPreferences) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String?) = writeString(prefs, key, value)

    @JvmStatic
    fun readBoolean(key: String, default: Boolean, prefs: SharedPreferences): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean, prefs: SharedPreferences): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun readString(prefs: SharedPreferences, key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun writeString(prefs: SharedPreferences, key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getLong(prefs: SharedPreferences, key: String): Long = prefs.getLong(key, 0L)

    /**
     * Returns 0 until setSaveCount has stored a value.
     */
    @JvmStatic
    fun saveCount(): Long = preferences().getLong(SAVE_COUNT, 0L)

    /** The saves made by a free user, which the ad config's free-save limits count. */
    @JvmStatic
    fun getSaveCount(): Long = saveCount()

    /**
     * Overwrites the stored count. The caller works out the new number, for example reading 3 and
     * writing 4.
     */
    @JvmStatic
    fun setSaveCount(count: Long) = preferences().edit().putLong(SAVE_COUNT, count).apply()
    /** The application, whose "snap_edit" preferences the Context overloads below read and write. */
    @JvmStatic
    fun getApp(): IxveLioApplication = IxveLioApplication.instance!!

    /**
     * Any context of the app opens the same file as defaultPrefs, since the name and MODE_PRIVATE
     * are the same.
     */
    @JvmStatic
    fun getBoolean(key: String, default: Boolean, context: Context): Boolean = of(context).getBoolean(key, default)

    @JvmStatic
    fun getString(context: Context, key: String): String? = of(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = of(context).edit().putString(key, value).apply()

    @JvmStatic
    fun getLong(context: Context, key: String): Long = of(context).getLong(key, 0L)

    /**
     * Unlike the other setters, the value comes first here.
     */
    @JvmStatic
    fun putLong(value: Long, context: Context, key: String) = of(context).edit().putLong(key, value).apply()

    /** A counter of the "snap_edit" preferences (0 when unset), and the context the screens read it with. */
    @JvmStatic
    fun getInt(context: Context, key: String): Int = of(context).getInt(key, 0)

    @JvmStatic
    fun getContext(): Context = AppContextUtils.getContext()

    private fun of(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
}
