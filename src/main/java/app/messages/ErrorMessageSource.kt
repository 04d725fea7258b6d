/*
 * Maps an integer error code to a message string; each implementation chooses its own fallback.
 */
package app.messages

internal interface ErrorMessageSource {
    fun getMessage(errorCode: Int): String
}
