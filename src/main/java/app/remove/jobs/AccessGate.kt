package app.remove.jobs

/** The app's gates on what a user may see. */
object AccessGate {
    /** Ads are shown to users who are not premium; the premium state joins here with its issue. */
    @JvmStatic
    fun shouldShowAds(): Boolean = true

    /** Minimal for issue 3; issue 7 owns it: the app config from Remote Config (its defaults here). */
    @JvmStatic
    fun getConfig(): RemoteAppConfig = RemoteAppConfig()
}
