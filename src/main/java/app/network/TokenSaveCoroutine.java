/*
 * Runs as the coroutine body for TokenAuthenticator. It forces a time sync, mints a new access
 * token, and stores the token and its expiry in preferences the same way AuthHeaderInterceptor
 * does. It then returns a copy of the failed request with the Authorization header replaced. If
 * minting fails it returns null, which OkHttp takes as no retry. It has no suspension points, so
 * all the work happens inside one invokeSuspend call.
 */
package app.network;

import auth.AccessToken;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.prefs.PreferenceStore;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.Unit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class TokenSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TokenAuthenticator authenticator;
    public final Response response;

    public TokenSaveCoroutine(TokenAuthenticator authenticator, Response response, Continuation continuation) {
        super(2, continuation);
        this.authenticator = authenticator;
        this.response = response;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance bound to the given continuation, carrying over the authenticator
        // and response, then runs it to completion with Unit.
        return ((TokenSaveCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TokenSaveCoroutine(this.authenticator, this.response, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure before any work starts.
        ResultKt.throwOnFailure(obj);
        TokenAuthenticator tokenAuthenticator = this.authenticator;
        // Always syncs before minting, whereas createAccessToken syncs only when the client
        // reports no time.
        tokenAuthenticator.tokenProvider.tokenRepository.client.sync();
        AccessToken tokenResponse = tokenAuthenticator.tokenProvider.createAccessToken();

        Request newRequest;
        if (tokenResponse != null) {
            String value = tokenResponse.token;
            Intrinsics.checkNotNullParameter(value, "value");
            PreferenceStore.putString(PreferenceStore.getApp(), "ACCESS_TOKEN", value);

            IxveLioApplication app = PreferenceStore.getApp();
            long expiredAt = tokenResponse.expiresAt;
            PreferenceStore.putLong(expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");

            // Rebuild the failed request with a fresh Authorization header
            Request request = this.response.request();
            request.getClass();
            new LinkedHashMap<>();
            String method = request.method();
            RequestBody body = request.body();
            // Tags, such as the @Tag object from the enhance calls, are copied so that
            // interceptors still see them on the retried request.
            Map tags = request.getTags$okhttp();
            Map tagsMap;
            if (tags.isEmpty()) {
                tagsMap = new LinkedHashMap<>();
            } else {
                tagsMap = MapsKt.toMutableMap(tags);
            }
            Headers.Builder headers = request.headers().newBuilder();
            // removeAll before add leaves exactly one Authorization header; add alone would keep
            // the rejected header alongside the new one.
            headers.removeAll("Authorization");
            String authValue = "Bearer ".concat(value);
            Intrinsics.checkNotNullParameter(authValue, "value");
            headers.add("Authorization", authValue);

            HttpUrl url = request.url();
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            Headers builtHeaders = headers.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Map tagsCopy;
            // An empty tag map becomes the shared empty map; otherwise an unmodifiable copy is
            // used, so later changes to tagsMap cannot reach the request.
            if (tagsMap.isEmpty()) {
                tagsCopy = MapsKt.emptyMap();
            } else {
                tagsCopy = Collections.unmodifiableMap(new LinkedHashMap<>(tagsMap));
                Intrinsics.checkNotNullExpressionValue(tagsCopy, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            }
            // URL, method and body are carried over unchanged, so only the header set differs from
            // the failed request.
            newRequest = new Request(url, method, builtHeaders, body, tagsCopy);
        } else {
            newRequest = null;
        }
        return newRequest;
    }
}
