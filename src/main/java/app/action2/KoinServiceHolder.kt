package app.action2

import app.cells.host.CacheRegistry
import org.koin.core.component.KoinComponent

/**
 * Resolves values by id within the scope given by [scopeId].
 */
class KoinServiceHolder(val scopeId: Int): KoinComponent {

    /**
     * Resolve a service for this entry.
     *
     * Retrieves the service from the service registry using the provided id.
     * If no service has been registered for this entry and id, falls back to the
     * global registry to resolve the service.
     *
     * @param id The identifier of the service to retrieve.
     * @return The service of type [T].
     */
    fun <T> resolve(id: String): T {
        // The scoped entry always wins; the global registry is asked only when the scoped lookup
        // gives null.
        val svc = CacheRegistry.lookup(scopeId, id)
        return if (svc == null) {
            CacheRegistry.lookupGlobal(id)
        } else {
            // Unchecked cast: a wrong type surfaces later at the caller's use site, not here.
            svc as T
        }
    }
}
