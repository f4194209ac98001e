/*
 * Acts as an OkHttp authenticator: on an authentication challenge it blocks on TokenSaveCoroutine
 * to mint and save a fresh token, then returns the rebuilt request to retry, or null so OkHttp
 * gives up.
 */
package app.network;

import app.support.StreamBridge;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class TokenAuthenticator implements Authenticator {

    public final JwtTokenProvider tokenProvider;

    public TokenAuthenticator(JwtTokenProvider jwtTokenProvider) {
        this.tokenProvider = jwtTokenProvider;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return (Request) StreamBridge.runBlocking(new TokenSaveCoroutine(this, response, null));
    }
}
