/*
 * Accepts a string only when it has exactly 15 or 16 characters.
 */
package app.validation2

fun String.isLengthValid(): Boolean {
    return when (length) {
        15 -> true
        16 -> true
        else -> false
    }
}
