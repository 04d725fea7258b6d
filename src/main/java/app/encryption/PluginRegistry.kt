package app.encryption

import kotlin.reflect.KClass

/**
 * Shared across plugins; a later entry for the same type replaces the earlier one.
 */
object PluginRegistry {
    // Providers of injected dependencies, keyed by the type they supply
    val providers =
        mutableMapOf<KClass<*>, () -> Any?>()
}
