package text

import java.util.Locale

/**
 * The words of the text (split at "-", "_", spaces and dots) joined in camel case:
 * "exit-reset-password" and "EXIT_RESET_PASSWORD" give "exitResetPassword"; a word already in
 * camel case keeps its inner capitals.
 */
fun String.toCamelCase(): String {
    val words = split('-', '_', ' ', '.').filter { it.isNotEmpty() }
        .map { if (it == it.uppercase(Locale.ROOT)) it.lowercase(Locale.ROOT) else it }
    return words.mapIndexed { index, word ->
        if (index == 0) word.replaceFirstChar { it.lowercase(Locale.ROOT) }
        else word.replaceFirstChar { it.titlecase(Locale.ROOT) }
    }.joinToString("")
}
