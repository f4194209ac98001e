package app.network;

import android.app.Application;
import android.content.Context;

import auth.AccessToken;

import app.remove.jobs.AccessGate;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import app.support.i0_2;

import preferences.PreferenceStore;

import ixvelio.app.remove.R;

import ixvelio.app.remove.util.PreloadJob;

public final class JwtTokenProvider {

    public final dh.a_2 tokenRepository;
    public final Context application;

    public JwtTokenProvider(dh.a_2 tokenRepository, Application application) {
        this.tokenRepository = tokenRepository;
        this.application = application;
    }

    public static void addClaims(JwtBuilder jwtBuilder) {
        boolean booleanValue = ((Boolean) i0_2.w0(new PreloadJob(null))).booleanValue();
        boolean f0 = com.bumptech.glide.e_2.f0(PreferenceStore.getBoolean("IS_LIFETIME", false, PreferenceStore.getApp()));
        // Lifetime purchases report the product id, subscriptions the subscription id
        String string = PreferenceStore.getString(PreferenceStore.getApp(), "PRODUCT_ID");
        if (string == null) string = "";
        if (!f0) string = null;
        String str = string == null ? "" : string;

        String string2 = PreferenceStore.getString(PreferenceStore.getApp(), "PRODUCT_ID");
        if (string2 == null) string2 = "";
        if (f0) string2 = null;
        String str2 = string2 == null ? "" : string2;

        String string3 = PreferenceStore.getString(PreferenceStore.getApp(), "ORDER_ID");
        String str3 = string3 == null ? "" : string3;

        jwtBuilder.claim("is_premium", booleanValue);
        jwtBuilder.claim("product_id", str);
        jwtBuilder.claim("subscription_id", str2);
        jwtBuilder.claim("order_id", str3);
    }

    public final AccessToken createAccessToken() {
        dh.a_2 tokenRepository = this.tokenRepository;
        try {
            java.lang.Long valueOf = null;
            ch.c_2 apply = tokenRepository.c.a();
            if (apply != null) {
                valueOf = java.lang.Long.valueOf(apply.a);
            }
            if (valueOf == null) {
                tokenRepository.c.c();
            }
            long longValue = 0L;
            ch.c_2 apply2 = tokenRepository.c.a();
            java.lang.Long expiresAt = null;
            if (apply2 != null) {
                expiresAt = apply2.a;
            }
            if (expiresAt != null) {
                longValue = expiresAt.longValue();
            } else {
                longValue = java.lang.System.currentTimeMillis();
            }

            AccessGate accessGate = AccessGate.INSTANCE;
            int jwtDuration = 5;
            java.lang.Integer apply3 = AccessGate.getConfig().getJwtDurationInMinutes();
            if (apply3 != null) {
                jwtDuration = apply3.intValue();
            }

            long expirationTime = longValue + ((long) jwtDuration) * 60000;

            JwtBuilder builder = Jwts.builder();
            builder.setSubject("ignore");
            JwtBuilder claim = builder.claim("platform", "android");
            oh.d_2.m(claim, "claim(...)");
            claim.claim("version", "4.6.3");
            addClaims(claim);
            String token = claim.setExpiration(new Date(expirationTime))
                    .signWith(SignatureAlgorithm.HS256, this.application.getString(R.string.api_key))
                    .compact();
            oh.d_2.k(token);
            return new AccessToken(expirationTime, token);
        } catch (Exception e) {
            mn.a_2 logger = mn.c_2.a;
            logger.h(e);
            return null;
        }
    }
}
