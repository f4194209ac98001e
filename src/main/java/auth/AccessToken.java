package auth;

/** A signed access token (JWT) for the app's image API and the time it expires, epoch milliseconds. */
public final class AccessToken {
    public final long expiresAt;
    public final String token;

    public AccessToken(long expiresAt, String token) {
        this.expiresAt = expiresAt;
        this.token = token;
    }
}
