package repository

import app.controls.Dismissible
import app.securestorage2.KeyValueStorage
import datasource.StorageDataSource

/**
 * The FIDO settings adapter (di7 CoreModules' Dismissible): their visibility, kept in the app's
 * storage through [dataSource], so it outlives the screen and the process.
 */
class StorageRepository(
    @Suppress("UNUSED_PARAMETER") storage: KeyValueStorage,
    private val dataSource: StorageDataSource,
) : Dismissible {

    override fun isVisible(): Boolean = dataSource.visible == true

    override fun show() {
        dataSource.visible = true
    }

    override fun hide() {
        dataSource.visible = false
    }

    /** Hidden on purpose, as against never shown. */
    override fun isDismissed(): Boolean = dataSource.visible == false
}
