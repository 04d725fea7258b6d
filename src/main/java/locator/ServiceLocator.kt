package locator

import app.cells.host.CacheRegistry

/** The app-wide components of the Cells host (its extras), by the name they stand under. */
object ServiceLocator {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(name: String): T? = CacheRegistry.find(name) as T?
}
