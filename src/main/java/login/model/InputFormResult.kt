/*
 * Pairs a field identifier with its string value, as one entry of a form result.
 */
package login.model

data class InputFormResult(
    val inputFieldIdentifier: InputFieldIdentifier,
    val value: String
)
