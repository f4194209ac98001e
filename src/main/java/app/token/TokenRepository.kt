package app.token

import android.os.SystemClock
import app.di.baseEndpoint
import app.helper.AppContextUtils
import app.network.ServerRedirectInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/** Holds the clock client that the app's access tokens are dated by; the application starts it. */
class TokenRepository {
    @JvmField
    val client = TimeClient(baseEndpoint(AppContextUtils.getContext()))
}

/**
 * The clock the access tokens are dated by: the time of the app's server, so that a token's expiry
 * holds there even when the device clock is off. A sync reads the Date header of a request to the
 * endpoint and keeps its offset from the device's monotonic clock. Its own small client carries no
 * access token, so a sync made while a token is being signed does not sign another.
 */
class TimeClient(private val endpoint: HttpUrl) {
    private val http = OkHttpClient.Builder()
        .addInterceptor(ServerRedirectInterceptor(endpoint))
        .callTimeout(10, TimeUnit.SECONDS)
        .build()

    @Volatile
    private var offsetMillis: Long? = null

    /** Syncs in the background. */
    fun start() {
        CoroutineScope(Dispatchers.IO).launch { sync() }
    }

    /** The server's time now, epoch milliseconds, or null until a sync has succeeded. */
    fun currentTime(): Long? = offsetMillis?.let { SystemClock.elapsedRealtime() + it }

    /** Asks the server for its time now (blocking); false when it gave none. */
    fun sync(): Boolean = try {
        http.newCall(Request.Builder().url(endpoint).head().build()).execute().use { response ->
            val serverTime = response.headers.getDate("Date") ?: return false
            offsetMillis = serverTime.time - SystemClock.elapsedRealtime()
            true
        }
    } catch (e: IOException) {
        Timber.d(e, "server time not available")
        false
    }
}
