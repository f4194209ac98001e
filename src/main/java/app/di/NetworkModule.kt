package app.di

import android.content.Context
import app.network.ApiService
import app.network.AuthHeaderInterceptor
import app.network.JwtTokenProvider
import app.network.ServerRedirectInterceptor
import app.network.TimeoutInterceptor
import app.network.TokenAuthenticator
import ixvelio.app.remove.R
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's image API endpoint (the base URL of ApiService's relative api/... paths). */
fun baseEndpoint(context: Context): HttpUrl = context.getString(R.string.base_endpoint).toHttpUrl()

/**
 * The network layer: one OkHttp client whose requests carry the access token (AuthHeaderInterceptor,
 * for the base endpoint), get longer timeouts for enhance (TimeoutInterceptor) and go where the
 * server setting points (ServerRedirectInterceptor, last); a 401 gets a fresh token and one more try
 * (TokenAuthenticator). Retrofit builds ApiService on it with Gson.
 */
val networkModule = module {
    single { JwtTokenProvider(get(), androidApplication()) }
    single {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor(get(), androidApplication()))
            .addInterceptor(TimeoutInterceptor())
            .addInterceptor(ServerRedirectInterceptor(baseEndpoint(androidContext())))
            .authenticator(TokenAuthenticator(get()))
            .build()
    }
    single<ApiService> {
        Retrofit.Builder()
            .baseUrl(baseEndpoint(androidContext()))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
