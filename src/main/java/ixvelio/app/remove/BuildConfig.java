package ixvelio.app.remove;

/** Build values of the app. */
public final class BuildConfig {
    /** Base64 of the JSON map from ad placement to its free-ads limits (AdConfig). */
    public static final String adsConfig = "eyJCYW5uZXJfSG9tZSI6eyJudW1iZXJfc2Vzc2lvbl9mcmVlX2FkcyI6MSwibnVtYmVyX3RpbWVfZnJlZV9hZHMiOm51bGwsIm51bWJlcl9zYXZlX2ZyZWVfYWRzIjpudWxsfSwiSU5UX1JlbW92aW5nX0JHIjp7Im51bWJlcl9zZXNzaW9uX2ZyZWVfYWRzIjpudWxsLCJudW1iZXJfdGltZV9mcmVlX2FkcyI6NjAwMDAwLCJudW1iZXJfc2F2ZV9mcmVlX2FkcyI6bnVsbH0sIlJWX1NhdmVfRWRpdG9yIjp7Im51bWJlcl9zZXNzaW9uX2ZyZWVfYWRzIjpudWxsLCJudW1iZXJfdGltZV9mcmVlX2FkcyI6bnVsbCwibnVtYmVyX3NhdmVfZnJlZV9hZHMiOjJ9fQ==";
}
