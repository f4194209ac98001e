package app.network;

import java.util.concurrent.TimeUnit;

import rj.k_2;

import wj.d0_2;
import wj.e0_2;
import wj.f0_2;
import wj.o0_2;
import wj.t0_2;

public final class TimeoutInterceptor implements f0_2 {
    @Override
    public final t0_2 intercept(e0_2 chain) {
        bk.f_2 realChain = (bk.f_2) chain;
        o0_2 request = realChain.e;
        d0_2 url = request.a;
        if (k_2.D0(url.b(), "api/enhance/v2")
                || k_2.D0(url.b(), "api/enhance/v2/pro")) {
            mn.a_2 logger = mn.c_2.a;
            logger.j("LogService");
            logger.a("Update timeout for enhance image");
            int timeout = realChain.f * 2; // ms
            TimeUnit unit = TimeUnit.MILLISECONDS;
            oh.d_2.n(unit, "unit");
            if (realChain.d == null) {
                bk.f_2 c = bk.f_2.a(realChain, 0, null, null,
                        xj.b_2.b("connectTimeout", timeout, unit), 0, 0, 55);
                if (c.d == null) {
                    bk.f_2 d = bk.f_2.a(c, 0, null, null, 0,
                            xj.b_2.b("readTimeout", timeout, unit), 0, 47);
                    if (d.d == null) {
                        bk.f_2 e = bk.f_2.a(d, 0, null, null, 0, 0,
                                xj.b_2.b("writeTimeout", timeout, unit), 31);
                        return e.b(request);
                    }
                    throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
                }
                throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
            }
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
        }
        return realChain.b(request);
    }
}
