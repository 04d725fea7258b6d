/*
 * Contract for supplying login form field configs, the password field, document-field variants and
 * the forgot-password button.
 */
package app.login3

import login.model.ButtonLink
import login.model.HasInputFieldIdentifier
import login.model.InputFieldConfig

interface FormLoginConfigurator {
    val fields: List<HasInputFieldIdentifier>
    val passwordField: InputFieldConfig

    fun updateDocumentFields(inputFieldConfig: InputFieldConfig): ArrayList<InputFieldConfig>
    fun createForgotPasswordButton(textResId: Int): ButtonLink
}
