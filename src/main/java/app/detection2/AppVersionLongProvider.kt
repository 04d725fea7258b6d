package app.detection2

import app.storage5.AppVersionStorage
import app.util.functional.ValueSupplier

/**
 * Supplies a Long value and holds the app version storage it reads from.
 */
class AppVersionLongProvider(val dataSource: AppVersionStorage) : ValueSupplier<Long>
