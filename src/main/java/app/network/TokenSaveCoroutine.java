package app.network;

import auth.AccessToken;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import preferences.PreferenceStore;

import ixvelio.app.remove.IxveLioApplication;

import ui.n_2;

import vi.u_2;

import wj.a0_2;
import wj.b0_2;
import wj.d0_2;
import wj.o0_2;
import wj.r0_2;
import wj.t0_2;

public final class TokenSaveCoroutine extends aj.h_2 implements hj.e_2 {

    public final TokenAuthenticator authenticator;
    public final t0_2 response;

    public TokenSaveCoroutine(TokenAuthenticator authenticator, t0_2 response, yi.e_2 continuation) {
        super(2, continuation);
        this.authenticator = authenticator;
        this.response = response;
    }

    @Override
    public final Object E(Object p1, Object p2) {
        return ((TokenSaveCoroutine) b((CoroutineScope) p1, (yi.e_2) p2)).i(n_2.a);
    }

    @Override
    public final yi.e_2 b(Object obj, yi.e_2 continuation) {
        return new TokenSaveCoroutine(this.authenticator, this.response, continuation);
    }

    @Override
    public final Object i(Object obj) {
        zi.a_2 suspended = zi.a_2.COROUTINE_SUSPENDED;
        oh.d_2.U(obj);
        TokenAuthenticator tokenAuthenticator = this.authenticator;
        tokenAuthenticator.tokenProvider.tokenRepository.c.c();
        AccessToken tokenResponse = tokenAuthenticator.tokenProvider.createAccessToken();

        o0_2 newRequest;
        if (tokenResponse != null) {
            String value = tokenResponse.token;
            oh.d_2.n(value, "value");
            PreferenceStore.putString(PreferenceStore.getApp(), "ACCESS_TOKEN", value);

            IxveLioApplication app = PreferenceStore.getApp();
            long expiredAt = tokenResponse.expiresAt;
            PreferenceStore.putLong(expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");

            // Rebuild the failed request with a fresh Authorization header
            o0_2 request = this.response.c;
            request.getClass();
            new LinkedHashMap<>();
            String method = request.b;
            r0_2 body = request.d;
            Map tags = request.e;
            Map tagsMap;
            if (tags.isEmpty()) {
                tagsMap = new LinkedHashMap<>();
            } else {
                tagsMap = kj.a_2.Y0(tags);
            }
            a0_2 headers = request.c.g();
            headers.f("Authorization");
            String authValue = "Bearer ".concat(value);
            oh.d_2.n(authValue, "value");
            headers.a("Authorization", authValue);

            d0_2 url = request.a;
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            b0_2 builtHeaders = headers.d();
            byte[] emptyBytes = xj.b_2.a;
            Map tagsCopy;
            if (tagsMap.isEmpty()) {
                tagsCopy = u_2.c;
            } else {
                tagsCopy = Collections.unmodifiableMap(new LinkedHashMap<>(tagsMap));
                oh.d_2.m(tagsCopy, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
            }
            newRequest = new o0_2(url, method, builtHeaders, body, tagsCopy);
        } else {
            newRequest = null;
        }
        return newRequest;
    }
}
