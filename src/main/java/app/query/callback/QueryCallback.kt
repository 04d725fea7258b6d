package app.query.callback

/**
 * Told each new session value, e.g. the customer session id.
 */
interface QueryCallback {
    suspend fun fetch(value: String)
}
