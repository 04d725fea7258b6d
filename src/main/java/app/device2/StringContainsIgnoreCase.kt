package app.device2

import java.util.Locale

/**
 * Only the receiver is lowercased, so data must already be lowercase to match.
 */
fun String.containsIgnoreCase(data: String): Boolean {
    return this
        .lowercase(locale = Locale.getDefault())
        .contains(data, ignoreCase = false)
}
