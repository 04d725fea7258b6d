package login.model

import kotlinx.serialization.Serializable

/**
 * The login form's fields, in the order the form shows them.
 */
@Serializable
enum class InputFieldIdentifier {
    DOCUMENT_TYPE,
    DOCUMENT,
    PASSWORD,
}
