/*
 * Suspending contract for a store that exposes its keys and a clear operation.
 */
package app.reaction

interface ActionStore {
    suspend fun getKeys(): Set<String>
    suspend fun clear()
}
