package app.cells.host

import android.util.SparseArray
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide cache of components: global entries by id, and per-host scopes (an activity's
 * or page's hash code) holding the components that host registered by id.
 */
object CacheRegistry {

    /** The components that one host registered, by id. */
    class CacheScope {
        @JvmField
        val items: MutableMap<String, Any> = ConcurrentHashMap()

        val entries: MutableMap<String, Any> get() = items
        val components: MutableMap<String, Any> get() = items
    }

    /** The scopes by host hash code; a scope is made on first use. */
    class ScopeStore {
        @JvmField
        val byInstance = SparseArray<CacheScope>()

        fun getScope(instanceId: Int): CacheScope = synchronized(byInstance) {
            byInstance.get(instanceId) ?: CacheScope().also { byInstance.put(instanceId, it) }
        }

        operator fun get(instanceId: Int): CacheScope = getScope(instanceId)
        fun scopeFor(instanceId: Int): CacheScope = getScope(instanceId)
        fun bucketFor(instanceId: Int): CacheScope = getScope(instanceId)

        /** Stores [value] as a global entry under [key]; a null value removes the entry. */
        operator fun invoke(value: Any?, key: String) {
            if (value == null) global.remove(key) else global[key] = value
        }

        internal fun peek(instanceId: Int): CacheScope? = synchronized(byInstance) { byInstance.get(instanceId) }
    }

    private val global = ConcurrentHashMap<String, Any>()

    @JvmField
    val scopes = ScopeStore()

    val store: ScopeStore get() = scopes
    val buckets: ScopeStore get() = scopes
    val instance: CacheRegistry get() = this
    val shared: CacheRegistry get() = this
    val registry: CacheRegistry get() = this

    // Global entries

    /** Registers [component] globally under [id], replacing what was there. */
    @JvmStatic
    fun register(component: Any, id: String) {
        global[id] = component
    }

    @JvmStatic
    fun <T> get(id: String): T = global[id] as T

    @JvmStatic
    fun find(id: String): Any? = global[id]

    @JvmStatic
    fun lookup(id: String): Any? = global[id]

    @JvmStatic
    fun <T> lookupGlobal(id: String): T = global[id] as T

    /** The global component registered under [id], if any. */
    @JvmStatic
    fun createComponent(id: String): Any? = global[id]

    // Scoped entries

    /** Registers [component] under [componentId] in the scope of the host [instanceId]. */
    @JvmStatic
    fun register(componentId: String, instanceId: Int, component: Any) {
        scopes.getScope(instanceId).items[componentId] = component
    }

    @JvmStatic
    fun registerWithScope(actionKey: String, scopeId: Int, viewModel: Any) =
        register(actionKey, scopeId, viewModel)

    @JvmStatic
    fun registerCacheRegistry(componentId: String, instanceId: Int, component: Any) =
        register(componentId, instanceId, component)

    /** The component under [componentId] in the scope of [instanceId], or null. */
    @JvmStatic
    operator fun <T> get(instanceId: Int, componentId: String): T? =
        scopes.peek(instanceId)?.items?.get(componentId) as T?

    @JvmStatic
    fun lookup(instanceId: Int, componentId: String): Any? = get<Any>(instanceId, componentId)

    @JvmStatic
    fun findForHost(instanceId: Int, componentId: String): Any? = get<Any>(instanceId, componentId)

    @JvmStatic
    fun <T> getComponent(instanceId: Int, componentId: String): T? = get(instanceId, componentId)

    @JvmStatic
    fun <T> findComponent(instanceId: Int, componentId: String): T? = get(instanceId, componentId)

    @JvmStatic
    fun <T> findScoped(instanceId: Int, componentId: String): T? = get(instanceId, componentId)

    @JvmStatic
    fun <T> getScoped(instanceId: Int, componentId: String): T = get<T>(instanceId, componentId) as T

    @JvmStatic
    fun <T> getCached(activityHash: Int, key: String): T = get<T>(activityHash, key) as T
}
