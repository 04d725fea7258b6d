package app.util4

import com.google.gson.Gson
import java.util.Locale

/**
 * Splits the string by the given delimiter, removes blank parts,
 * capitalizes each remaining part and joins them again with the delimiter.
 *
 * @param delimiter The delimiter used for splitting and joining.
 * @return The joined parts, or null if the string is null.
 */
fun String?.splitFilterJoin(delimiter: String): String? {
    // Blank parts are dropped, so "a,,b" with "," gives "A,B" and "  " gives "".
    return this?.split(delimiter)?.filter {
        !it.isBlank()
    }?.joinToString(delimiter, transform = { word ->
        // First character upper-cased, the rest lower-cased
        word.takeIf { it.isEmpty() }
            ?: (word.substring(0, 1).uppercase(Locale.ROOT) + word.substring(1).lowercase(Locale.ROOT))
    })
}

/**
 * Parses the string as a map using Gson.
 *
 * @return A HashMap<String, String> parsed from the string, or null if parsing fails.
 */
fun String.parseStringMap(): HashMap<String, String>? {
    // An unchecked cast: entries are not checked to be strings, so a JSON number would still come
    // back, as a Double.
    return kotlin.runCatching {
        val gson = Gson()
        // Null input or malformed JSON gives null instead of throwing.
        gson.fromJson(this, HashMap::class.java) as HashMap<String, String>
    }.getOrNull()
}
