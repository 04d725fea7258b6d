package extensions

import android.os.Bundle

/**
 * The bundle's entries as text, for navigation payloads; a null value becomes an empty string.
 */
fun Bundle.bundleToStringMap(): Map<String, Any> =
    keySet().associateWith { key ->
        @Suppress("DEPRECATION")
        get(key)?.toString() ?: ""
    }
