package app.network;

import android.app.Application;
import android.content.Context;

import app.helper.AppContextUtils;

import auth.AccessToken;

import java.util.Calendar;

import preferences.PreferenceStore;

import rj.k_2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import wj.e0_2;
import wj.f0_2;
import wj.n0_2;
import wj.o0_2;
import wj.t0_2;

public final class AuthHeaderInterceptor implements f0_2 {

    public final Context application;
    public final JwtTokenProvider tokenProvider;

    public AuthHeaderInterceptor(JwtTokenProvider jwtTokenProvider, Application context) {
        this.tokenProvider = jwtTokenProvider;
        this.application = context;
    }

    @Override
    public final t0_2 intercept(e0_2 chain) {
        bk.f_2 realChain = (bk.f_2) chain;
        o0_2 request = realChain.e;
        request.getClass();
        n0_2 newBuilder = new n0_2(request);
        String authorization = request.c.b("Authorization");
        if (authorization == null || authorization.length() == 0) {
            String url = request.a.h().toString();
            oh.d_2.m(url, "toString(...)");
            String baseEndpoint = this.application.getString(R.string.base_endpoint);
            oh.d_2.m(baseEndpoint, "getString(...)");
            if (k_2.D0(url, baseEndpoint)) {
                long j = PreferenceStore.getLong(PreferenceStore.getApp(), "ACCESS_TOKEN_EXPIRED_AT");
                Calendar instance = Calendar.getInstance();
                // Refresh the token when it expires within a minute
                if (j - instance.getTimeInMillis() < 60000) {
                    AccessToken tokenResponse = this.tokenProvider.createAccessToken();
                    if (tokenResponse == null) {
                        return realChain.b(request);
                    }
                    newBuilder.a("Authorization", "Bearer " + tokenResponse.token);
                    String value = tokenResponse.token;
                    oh.d_2.n(value, "value");
                    PreferenceStore.putString(PreferenceStore.getApp(), "ACCESS_TOKEN", value);
                    IxveLioApplication app = PreferenceStore.getApp();
                    long expiredAt = tokenResponse.expiresAt;
                    PreferenceStore.putLong(expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");
                } else {
                    String value = PreferenceStore.getString(PreferenceStore.getApp(), "ACCESS_TOKEN");
                    if (value == null) value = "";
                    newBuilder.a("Authorization", "Bearer ".concat(value));
                }
            }
        }
        IxveLioApplication instance = IxveLioApplication.instance;
        Context appContext = AppContextUtils.getAppContext();
        String string = appContext.getSharedPreferences("snap_edit", 0).getString("PURCHASE_TOKEN", null);
        if (string == null) string = "";
        newBuilder.a("X-PURCHASE-TOKEN", string);
        return realChain.b(newBuilder.b());
    }
}
