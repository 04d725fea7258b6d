package app.detection2

import app.storage5.AppVersionStorage
import app.util.functional.ValueSupplier

/**
 * Supplies a Long value backed by the given app version storage.
 */
class AppVersionLongSource(val dataSource: AppVersionStorage) : ValueSupplier<Long>
