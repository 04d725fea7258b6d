/*
 * Converts Bundles into hash maps, and adds a listener helper that cancels and then reports GMS.
 */
package app.util4

import android.os.Bundle
import platform.PlatformType
import app.settings.callback.ResultListener

fun ResultListener.completeWithGms(): PlatformType {
    onCancel()
    return PlatformType.GMS
}

fun bundleToHashMap(bundle: Bundle?): HashMap<String, Any?>? {
    // A null bundle yields null; otherwise the raw value of every key is copied.
    val map = bundle?.keySet()?.let {
        buildMap {
            it.forEach { k -> set(k, bundle.get(k)) }
        }
    }?.let { HashMap(it) }
    return map
}

fun bundleToStringMap(bundle: Bundle): HashMap<String, String?> {
    val map = HashMap<String, String?>()
    for (key in bundle.keySet()) {
        // getString gives null for values that are not strings.
        map[key] = bundle.getString(key)
    }
    return map
}
