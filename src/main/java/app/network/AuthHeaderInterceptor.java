/*
 * Adds auth headers to each outgoing OkHttp request. A request that already has a non-empty
 * Authorization header, or whose URL lacks the base_endpoint string, keeps its headers. Otherwise
 * the stored access token is attached; if the stored expiry is under a minute away, a new token is
 * minted through JwtTokenProvider and saved with its expiry instead. Except when minting fails,
 * the request also carries X-PURCHASE-TOKEN.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import app.helper.AppContextUtils;

import auth.AccessToken;

import java.io.IOException;
import java.util.Calendar;

import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {

    public final Context application;
    public final JwtTokenProvider tokenProvider;

    public AuthHeaderInterceptor(JwtTokenProvider jwtTokenProvider, Application context) {
        this.tokenProvider = jwtTokenProvider;
        this.application = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        request.getClass();
        Request.Builder newBuilder = new Request.Builder(request);
        String authorization = request.header("Authorization");
        if (authorization == null || authorization.length() == 0) {
            String url = request.url().toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            String baseEndpoint = this.application.getString(R.string.base_endpoint);
            Intrinsics.checkNotNullExpressionValue(baseEndpoint, "getString(...)");
            if (url.contains(baseEndpoint)) {
                // The expiry is stored in epoch milliseconds, the same clock as the Calendar
                // reading. For example, an expiry of 1,000,030,000 against a current time of
                // 1,000,000,000 leaves 30,000 ms, which is under 60,000, so a new token is minted.
                long j = PreferenceStore.getLong(PreferenceStore.getApp(), "ACCESS_TOKEN_EXPIRED_AT");
                Calendar instance = Calendar.getInstance();
                // Refresh the token when it expires within a minute
                if (j - instance.getTimeInMillis() < 60000) {
                    AccessToken tokenResponse = this.tokenProvider.createAccessToken();
                    // If minting fails, the original request proceeds without Authorization or
                    // X-PURCHASE-TOKEN.
                    if (tokenResponse == null) {
                        return realChain.proceed(request);
                    }
                    newBuilder.addHeader("Authorization", "Bearer " + tokenResponse.token);
                    String value = tokenResponse.token;
                    Intrinsics.checkNotNullParameter(value, "value");
                    // Saving the token and its expiry lets later requests take the else branch
                    // until the expiry is again under a minute away.
                    PreferenceStore.putString(PreferenceStore.getApp(), "ACCESS_TOKEN", value);
                    IxveLioApplication app = PreferenceStore.getApp();
                    long expiredAt = tokenResponse.expiresAt;
                    PreferenceStore.putLong(expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");
                } else {
                    String value = PreferenceStore.getString(PreferenceStore.getApp(), "ACCESS_TOKEN");
                    // A missing token yields the header "Bearer " with nothing after it, and the
                    // request is still sent.
                    if (value == null) value = "";
                    newBuilder.addHeader("Authorization", "Bearer ".concat(value));
                }
            }
        }
        IxveLioApplication instance = IxveLioApplication.instance;
        Context appContext = AppContextUtils.getAppContext();
        // The token is read from the "snap_edit" preferences in private mode; a missing value
        // sends an empty header rather than leaving the header out.
        String string = appContext.getSharedPreferences("snap_edit", 0).getString("PURCHASE_TOKEN", null);
        if (string == null) string = "";
        newBuilder.addHeader("X-PURCHASE-TOKEN", string);
        return realChain.proceed(newBuilder.build());
    }
}
