package app.font

/**
 * `TextDecoration` describes what kind of decoration should be used on the text.
 */
class TextDecoration internal constructor(internal val value: Int) {

    /**
     * Equality and hash use only the raw value, so equal values work interchangeably as map or set
     * keys.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TextDecoration) {
            return false
        }

        return this.value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return describe(value)
    }

    companion object {
        /**
         * Compares two TextDecoration and returns true if they are equal.
         */
        fun valueEquals(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Convert the [TextDecoration] to string.
         */
        fun describe(value: Int): String {
            // Only 0 and 1 are named; any other value prints as Invalid, without its number.
            return when (value) {
                0 -> "Normal"
                1 -> "Italic"
                else -> "Invalid"
            }
        }
    }
}
