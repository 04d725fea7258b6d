/*
 * Backs a Float property with KeyValueStorage, keyed by the given key or, when key is null, by the
 * property's own name.
 */
package storage.delegates

import app.securestorage2.KeyValueStorage
import kotlin.reflect.KProperty

class FloatPropertyDelegate(
    private val storage: KeyValueStorage,
    private val key: String?,
    private val defaultValue: Float,
    private val persist: Boolean
) : PropertyDelegate<Float> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Float {
        val keyValue = key ?: property.name
        // A null from storage is replaced by defaultValue, so the getter always returns a Float.
        return storage.getFloat(keyValue, defaultValue, persist) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        val keyValue = key ?: property.name
        storage.putFloat(keyValue, value, persist)
    }
}
