package app.detection2

import app.storage5.AppVersionStorage
import app.util.functional.ValueSupplier

/**
 * Supplies a Long value backed by the given app version storage.
 */
class AppVersionLongSource(val dataSource: AppVersionStorage) : ValueSupplier<Long> {
    /** The version code that the app last started with; 0 until one is recorded. */
    override fun get(): Long = dataSource.storedVersionCode
}
