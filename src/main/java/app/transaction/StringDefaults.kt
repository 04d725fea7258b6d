/*
 * Falls back to that only for null or empty strings: " ".orDefault("x") stays " ", while null
 * gives "x".
 */
package app.transaction

fun String?.orDefault(that: String): String =
    if (isNullOrEmpty()) that else this
