package utils

import java.util.Locale

/** Each word of the text with its first letter upper case and the rest lower case ("ANA MARIA" -> "Ana Maria"). */
fun String.toTitleCase(): String =
    lowercase(Locale.getDefault()).split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
