package datasource

import app.securestorage2.KeyValueStorage

/**
 * The FIDO settings' stored visibility (whether the biometric access is offered): true once shown,
 * false once hidden, null while neither has happened.
 */
class StorageDataSource(private val storage: KeyValueStorage) {

    var visible: Boolean?
        get() = if (storage.contains(KEY)) storage.getBoolean(KEY, false) else null
        set(value) = if (value == null) storage.remove(KEY) else storage.putBoolean(KEY, value, false)

    private companion object {
        const val KEY = "fido-settings-visible"
    }
}
