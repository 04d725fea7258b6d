/*
 * Maps a configuration key to an InputType. Matching is case-sensitive, so null or unknown keys,
 * such as "Number", fall back to DEFAULT.
 */
package app.input

internal object InputTypeParser {
    fun parseInputType(key: String?): InputType {
        return when (key) {
            "default" -> InputType.DEFAULT
            "number" -> InputType.NUMBER
            "password" -> InputType.PASSWORD
            "numberPassword" -> InputType.PASSWORD_NUMBER
            "customPassword" -> InputType.PASSWORD_CUSTOM
            "custom" -> InputType.CUSTOM
            else -> InputType.DEFAULT
        }
    }
}
