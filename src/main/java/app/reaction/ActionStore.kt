package app.reaction

/**
 * Suspending store of action keys; clear removes them all.
 */
internal interface ActionStore {
    suspend fun getKeys(): Set<String>
    suspend fun clear()
}
