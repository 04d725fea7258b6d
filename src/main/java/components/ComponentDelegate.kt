package components

import app.cells.host.CacheRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the component registered under [id] on every access: in the scope of the host [hostId],
 * or among the global components when [hostId] is -1. Null while nothing is registered.
 */
class ComponentDelegate<T>(private val id: String, private val hostId: Int) : ReadOnlyProperty<Any?, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        (if (hostId == -1) CacheRegistry.find(id) else CacheRegistry.findForHost(hostId, id)) as T?
}
