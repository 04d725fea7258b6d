/*
 * Backs a Boolean property with KeyValueStorage, keyed by the given key or, when key is null, by
 * the property's own name.
 */
package storage.delegates

import app.securestorage2.KeyValueStorage
import kotlin.reflect.KProperty

class BooleanPropertyDelegate(
    private val storage: KeyValueStorage,
    private val key: String?,
    private val defaultValue: Boolean,
    private val persist: Boolean
) : PropertyDelegate<Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        val keyValue = key ?: property.name
        // A null from storage falls back to defaultValue, so reads never yield null.
        return storage.getBoolean(keyValue, defaultValue, persist) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        val keyValue = key ?: property.name
        storage.putBoolean(keyValue, value, persist)
    }
}
