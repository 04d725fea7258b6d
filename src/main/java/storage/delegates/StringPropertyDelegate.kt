/*
 * Backs a nullable String property with KeyValueStorage, keyed by the given key or, when key is
 * null, by the property's own name.
 */
package storage.delegates

import app.securestorage2.KeyValueStorage
import kotlin.reflect.KProperty

class StringPropertyDelegate(
    private val storage: KeyValueStorage,
    private val key: String? = null,
    private val defaultValue: String? = null,
    private val persist: Boolean = false
) : PropertyDelegate<String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        val keyValue = key ?: property.name
        // Unlike the numeric delegates, a null from storage is returned as is and is not replaced
        // by defaultValue.
        return storage.getString(keyValue, defaultValue, persist)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        val keyValue = key ?: property.name
        storage.putString(keyValue, value, persist)
    }
}
