/*
 * Keeps resources to be closed later, either unkeyed in a set or under a string key in a map, and
 * guards both collections with one lock. Adding under a key that is already used replaces the
 * earlier resource and closes it. Both constructors that take a scope register a
 * CloseableCoroutineScope over that scope's context under one fixed key, so the scope is held like
 * any other keyed entry.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/** Holds [AutoCloseable] resources, optionally under a key; once [closed] is set, added ones are closed at once. */
public class CloseableRegistry {
    val lock = Any()
    val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()
    val closeables: MutableSet<AutoCloseable> = mutableSetOf()
    @Volatile
    public var closed: Boolean = false

    public constructor()

    public constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    public constructor(viewModelScope: CoroutineScope) {
        addKeyedCloseable(
            key = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            closeable = CloseableCoroutineScope(viewModelScope.coroutineContext)
        )
    }

    /**
     * The keyed scope entry is registered before the vararg resources are added to the unkeyed
     * set.
     */
    public constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        addKeyedCloseable(
            key = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            closeable = CloseableCoroutineScope(viewModelScope.coroutineContext)
        )
        this.closeables.addAll(closeables)
    }

    public fun addCloseable(closeable: AutoCloseable) {
        // The closed flag is read outside the lock, so once it is set a new resource is closed
        // straight away instead of stored.
        if(closed) return closeQuietly(closeable = closeable)
        synchronized(lock = lock) {
            closeables.add(closeable)
        }
    }

    public fun addKeyedCloseable(key: String, closeable: AutoCloseable) {
        if(closed) return closeQuietly(closeable = closeable)
        synchronized(lock = lock) {
            // put returns the value it replaced, or null for a new key; that old value is closed
            // after the lock is released, and a null is ignored.
            keyedCloseables.put(key = key, value = closeable)
        }.also { replaced ->
            closeQuietly(closeable = replaced)
        }
    }

    public companion object {
        @JvmStatic
        public fun closeQuietly(closeable: AutoCloseable?) {
            if(closeable != null) {
                try {
                    closeable.close()
                } catch(exception: Exception) {
                    // Any Exception thrown by close is rethrown wrapped in a RuntimeException;
                    // Errors pass through unwrapped.
                    throw RuntimeException(exception)
                }
            }
        }
    }
}
