package app.font

/**
 * `FontSynthesis` describes whether missing font face can be synthesized on the platform.
 */
class FontSynthesis internal constructor(internal val value: Int) {

    /**
     * Equality and hash use only the raw value, so instances with the same value are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FontSynthesis) {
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
         * Compares two FontSynthesis and returns true if they are equal.
         */
        fun valueEquals(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Convert the [FontSynthesis] to string.
         */
        fun describe(value: Int): String {
            // Values 0 to 3 are named; out-of-range values print as Invalid and drop the number.
            return when (value) {
                0 -> "None"
                1 -> "All"
                2 -> "Weight"
                3 -> "Style"
                else -> "Invalid"
            }
        }
    }
}
