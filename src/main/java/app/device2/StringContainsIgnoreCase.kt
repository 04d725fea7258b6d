package app.device2

import java.util.Locale

/**
 * Matches data anywhere in the receiver, whatever the case of either.
 */
fun String.containsIgnoreCase(data: String): Boolean {
    return this
        .lowercase(locale = Locale.getDefault())
        .contains(data, ignoreCase = true)
}
