/*
 * Backs a Long property with KeyValueStorage, keyed by the given key or, when key is null, by the
 * property's own name.
 */
package storage.delegates

import app.securestorage2.KeyValueStorage
import kotlin.reflect.KProperty

class LongPropertyDelegate(
    private val storage: KeyValueStorage,
    private val key: String?,
    private val defaultValue: Long,
    private val persist: Boolean
) : PropertyDelegate<Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        val keyValue = key ?: property.name
        // A null from storage is replaced by defaultValue, so the getter always returns a Long.
        return storage.getLong(keyValue, defaultValue, persist) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        val keyValue = key ?: property.name
        storage.putLong(keyValue, value, persist)
    }
}
