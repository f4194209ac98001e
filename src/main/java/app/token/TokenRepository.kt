package app.token

/** Holds the clock client that the app's access tokens are dated by; the application starts it. */
class TokenRepository {
    val client = TimeClient()
}

/** The clock the tokens are dated by; the networking issue gives it its work. */
class TimeClient {
    fun start() {
    }
}
