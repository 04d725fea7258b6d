/*
 * Suspend-based key-value contract for session data; reset alone is synchronous.
 */
package sessionstore

interface SessionStore {
    suspend fun delete(key: String)
    suspend fun load(key: String): Any?
    suspend fun save(key: String, value: String)
    fun reset()
}
