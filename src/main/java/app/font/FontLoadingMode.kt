package app.font

/**
 * `FontLoadingMode` describes which style of loading fonts are supported.
 */
@Suppress("NOTHING_TO_INLINE")
internal object FontLoadingMode {
    /**
     * Compares two FontLoadingMode and returns true if they are equal.
     */
    inline fun valueEquals(a: Int, b: Int): Boolean = a == b

    /**
     * Convert the [FontLoadingMode] to string.
     */
    fun describe(value: Int): String =
        when (value) {
            // Only 0 to 2 are named modes; any other value still prints, with its raw number.
            0 -> "Blocking"
            1 -> "Optional"
            2 -> "Async"
            else -> "Invalid(value=$value)"
        }
}
