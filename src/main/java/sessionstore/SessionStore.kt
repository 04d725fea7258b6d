package sessionstore

/**
 * Suspending access to keyed session values; reset itself does not suspend.
 */
interface SessionStore {
    suspend fun store(key: String)
    suspend fun load(key: String): Any?
    suspend fun save(key: String, Any: String)
    fun reset()
}
