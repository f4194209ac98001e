package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The one setting that points the app at its servers. Unset (production), requests go where the
 * code names them: R.string.base_endpoint for ApiService's relative api/... paths and the absolute
 * partner, IP-info and CDN URLs as written. Set, through the system property "ixvelio.server" (the
 * tests and the start program set it to the stand-in server's base URL), requests to any of those
 * hosts go to that server instead, with their paths and queries kept.
 */
object ServerSetting {
    const val PROPERTY = "ixvelio.server"

    /** The hosts of the absolute URLs that ApiService names. */
    private val namedHosts: Set<String> by lazy {
        ApiService::class.java.methods
            .flatMap { listOfNotNull(it.getAnnotation(GET::class.java)?.value, it.getAnnotation(POST::class.java)?.value) }
            .mapNotNull { it.toHttpUrlOrNull()?.host }
            .toSet()
    }

    /** The server the setting names, or null in production. */
    @JvmStatic
    fun server(): HttpUrl? = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrl()

    /** Where a request for url is sent: on the set server when it is one of the app's hosts. */
    @JvmStatic
    fun resolve(url: HttpUrl, baseEndpoint: HttpUrl, server: HttpUrl?): HttpUrl {
        server ?: return url
        if (url.host != baseEndpoint.host && url.host !in namedHosts) return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }
}

/**
 * Sends each request where ServerSetting points. It is the clients' last application interceptor,
 * so the interceptors before it (the access token for the base endpoint) see the URLs as named. The
 * setting is read when the client is made, so a client keeps the server it was made for.
 */
class ServerRedirectInterceptor(private val baseEndpoint: HttpUrl) : Interceptor {
    private val server = ServerSetting.server()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = ServerSetting.resolve(request.url, baseEndpoint, server)
        return chain.proceed(if (url == request.url) request else request.newBuilder().url(url).build())
    }
}
