/*
 * Backs an Int property with KeyValueStorage, keyed by the given key or, when key is null, by the
 * property's own name.
 */
package storage.delegates

import app.securestorage2.KeyValueStorage
import kotlin.reflect.KProperty

class IntPropertyDelegate(
    private val storage: KeyValueStorage,
    private val key: String?,
    private val defaultValue: Int,
    private val persist: Boolean
) : PropertyDelegate<Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        val keyValue = key ?: property.name
        // A null from storage is replaced by defaultValue, so the getter always returns an Int.
        return storage.getInt(keyValue, defaultValue, persist) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        val keyValue = key ?: property.name
        storage.putInt(keyValue, value, persist)
    }
}
