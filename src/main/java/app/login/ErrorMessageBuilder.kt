/*
 * Assembles credentials from a login result, preferring remembered-user data over form inputs for
 * both document fields, while the password always comes from the form inputs.
 */
package app.login

import app.login.form.UserCredentials
import documents.DocumentTypes
import login.model.InputFieldIdentifier
import login.model.LoginResult
import user.RememberedUser

class ErrorMessageBuilder : ErrorMessageFactory {
    override fun buildMessage(
        data: LoginResult,
        rememberedUser: RememberedUser?
    ): UserCredentials {
        // With a remembered user only the first two characters of its document are kept; otherwise
        // the DOCUMENT input, or empty when absent.
        val documentNumber =
            rememberedUser?.document?.take(2) ?: data.inputsFormResult
                .firstOrNull { it.inputFieldIdentifier == InputFieldIdentifier.DOCUMENT }
                ?.value ?: ""
        val documentTypeCode =
            rememberedUser?.document ?: data.inputsFormResult
                .firstOrNull { it.inputFieldIdentifier == InputFieldIdentifier.DOCUMENT_TYPE }
                ?.value ?: ""
        val password = data.inputsFormResult.firstOrNull {
            it.inputFieldIdentifier == InputFieldIdentifier.PASSWORD
        }?.value

        // An unmatched type code returns the raw remembered document, or empty, unformatted.
        // padStart never truncates, so "123" becomes twelve zeros then 123, while 15+ characters
        // stay unchanged.
        val documentType = DocumentTypes.types.firstOrNull { it.code == documentTypeCode }
            ?: return UserCredentials(rememberedUser?.document ?: "", password ?: "")

        // Document type prefix followed by the document number padded to 15 digits
        return UserCredentials("${documentType.prefix}${documentNumber.padStart(15, '0')}", password ?: "")
    }
}
