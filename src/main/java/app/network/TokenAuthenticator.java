package app.network;

import app.support.i0_2;

import wj.o0_2;
import wj.t0_2;
import wj.y0_2;

public final class TokenAuthenticator implements wj.b_2 {

    public final JwtTokenProvider tokenProvider;

    public TokenAuthenticator(JwtTokenProvider jwtTokenProvider) {
        this.tokenProvider = jwtTokenProvider;
    }

    @Override
    public final o0_2 h(y0_2 route, t0_2 response) {
        oh.d_2.n(response, "response");
        return (o0_2) i0_2.w0(new TokenSaveCoroutine(this, response, null));
    }
}
