/*
 * Mints short-lived HS256 JWTs for the API. createAccessToken takes the current time from the
 * token repository's client, asks it to sync when it reports none, and falls back to the device
 * clock if it still has no time. It adds the configured JWT lifetime (five minutes by default),
 * sets platform, version and purchase claims, and signs with the api_key string resource. It
 * returns the token with its epoch-millisecond expiry, or null after logging any exception;
 * AuthHeaderInterceptor and TokenSaveCoroutine both persist the result.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import auth.AccessToken;

import app.remove.jobs.AccessGate;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import app.prefs.PreferenceStore;
import app.support.StreamBridge;
import app.token.TokenRepository;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import ixvelio.app.remove.R;

import ixvelio.app.remove.util.PreloadJob;

public final class JwtTokenProvider {

    public final TokenRepository tokenRepository;
    public final Context application;

    public JwtTokenProvider(TokenRepository tokenRepository, Application application) {
        this.tokenRepository = tokenRepository;
        this.application = application;
    }

    public static void addClaims(JwtBuilder jwtBuilder) {
        boolean booleanValue = ((Boolean) StreamBridge.runBlocking(new PreloadJob(null))).booleanValue();
        // Boolean.TRUE.equals treats a null preference value as false.
        boolean f0 = Boolean.TRUE.equals(PreferenceStore.getBoolean("IS_LIFETIME", false, PreferenceStore.getApp()));
        // Lifetime purchases report the product id, subscriptions the subscription id
        String string = PreferenceStore.getString(PreferenceStore.getApp(), "PRODUCT_ID");
        if (string == null) string = "";
        if (!f0) string = null;
        String str = string == null ? "" : string;

        // Both claims read the same PRODUCT_ID key. With IS_LIFETIME true and PRODUCT_ID "p",
        // product_id is "p" and subscription_id is ""; when the flag is false the two values swap.
        // Every claim ends up non-null, because each null is replaced by "".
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
        TokenRepository tokenRepository = this.tokenRepository;
        try {
            java.lang.Long valueOf = null;
            java.lang.Long apply = tokenRepository.client.currentTime();
            if (apply != null) {
                valueOf = apply;
            }
            // A null time means the client has no reading yet, so one sync is attempted before the
            // time is read again.
            if (valueOf == null) {
                tokenRepository.client.sync();
            }
            long longValue = 0L;
            java.lang.Long apply2 = tokenRepository.client.currentTime();
            java.lang.Long expiresAt = null;
            if (apply2 != null) {
                expiresAt = apply2;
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

            // For example, a time of 1,000,000 ms with the default of 5 minutes gives 1,000,000 +
            // 5 × 60,000 = 1,300,000 ms. The long cast keeps the multiplication out of int range.
            long expirationTime = longValue + ((long) jwtDuration) * 60000;

            JwtBuilder builder = Jwts.builder();
            builder.setSubject("ignore");
            JwtBuilder claim = builder.claim("platform", "android");
            Intrinsics.checkNotNullExpressionValue(claim, "claim(...)");
            claim.claim("version", "4.6.3");
            addClaims(claim);
            String token = claim.setExpiration(new Date(expirationTime))
                    .signWith(SignatureAlgorithm.HS256, this.application.getString(R.string.api_key))
                    .compact();
            Intrinsics.checkNotNull(token);
            return new AccessToken(expirationTime, token);
        } catch (Exception e) {
            Timber.Tree logger = Timber.Forest;
            logger.e(e);
            return null;
        }
    }
}
