/*
 * For requests to the enhance paths, doubles the chain's connect timeout and applies that value as
 * the connect, read and write timeouts before proceeding; other requests pass through unchanged.
 * It works only as an application interceptor: on a chain that already has an exchange, as network
 * interceptors do, it throws IllegalStateException.
 */
package app.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import timber.log.Timber;

public final class TimeoutInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast is needed to reach the exchange check; any other Chain implementation fails
        // here with ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        HttpUrl url = request.url();
        if (url.encodedPath().contains("api/enhance/v2")
                || url.encodedPath().contains("api/enhance/v2/pro")) {
            Timber.Tree logger = Timber.tag("LogService");
            logger.d("Update timeout for enhance image");
            // Read and write timeouts also take twice the connect timeout, not twice their own
            // values; for example, a 10,000 ms connect timeout gives 20,000 ms for all three.
            int timeout = realChain.connectTimeoutMillis() * 2; // ms
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Intrinsics.checkNotNullParameter(unit, "unit");
            if (realChain.getExchange$okhttp() == null) {
                RealInterceptorChain c = (RealInterceptorChain) realChain.withConnectTimeout(timeout, unit);
                if (c.getExchange$okhttp() == null) {
                    RealInterceptorChain d = (RealInterceptorChain) c.withReadTimeout(timeout, unit);
                    if (d.getExchange$okhttp() == null) {
                        Interceptor.Chain e = d.withWriteTimeout(timeout, unit);
                        return e.proceed(request);
                    }
                    throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
                }
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
        }
        return realChain.proceed(request);
    }
}
