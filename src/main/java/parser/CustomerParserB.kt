package parser

/**
 * Checks of the values that the pages send to the native commands.
 */
object CustomerParserB {
    /** A value is valid when it holds more than blanks. */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrBlank()
}
