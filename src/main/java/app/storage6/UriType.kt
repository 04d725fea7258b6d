package app.storage6

import android.net.Uri

/**
 * The table that a shared provider's uri addresses, by its first path segment: [KeyValueTable]'s
 * path (the key-value entries) or [ProviderInfoTable]'s (the providers' priorities).
 */
enum class UriType {
    Key, ProviderInfo, Unknown;

    object UriMatcher {
        fun match(uri: Uri): UriType = when (uri.pathSegments.firstOrNull()) {
            KeyValueTable.path -> Key
            ProviderInfoTable.path -> ProviderInfo
            else -> Unknown
        }
    }
}
