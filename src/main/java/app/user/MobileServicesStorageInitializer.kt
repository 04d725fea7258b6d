package app.user

import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import app.util.functional.ValueSupplier

class MobileServicesStorageInitializer(
    val callbacks: ResultListener,
    val storage: StorageRouter
) : ValueSupplier<Unit> {

    /**
     * Does no work itself; the splash flow takes its callbacks and storage.
     */
    override fun get() = Unit
}
