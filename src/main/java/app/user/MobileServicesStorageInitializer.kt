package app.user

import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import app.util.functional.ValueSupplier

class MobileServicesStorageInitializer(
    private val mobileServices: ResultListener,
    private val storage: StorageRouter
) : ValueSupplier<Unit> {

    /**
     * Does no work; the listener and storage are held but never used.
     */
    override fun get() = Unit
}
