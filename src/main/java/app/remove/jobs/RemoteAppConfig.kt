// Minimal for issue 3; issue 7 owns it.
package app.remove.jobs

/** The app config from Remote Config; here only what the network layer reads (null: the caller's default). */
class RemoteAppConfig(
    val jwtDurationInMinutes: Int? = null,
)
