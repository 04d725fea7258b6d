/*
 * Turns a selected DocumentItem into a new LoginState. The document input field is set to match
 * that document type's input type, length limit and validation rules. It reads the current
 * credentials and forgot-password values from the LoginFormConfig, lets its formLoginConfigurator
 * rebuild the inputs, and copies the other fields across.
 */
package login

import documents.DocumentTypes
import app.login.form.LoginFormConfig
import app.util.functional.Transformer
import login.model.BuilderType
import login.model.DocumentItem
import login.model.InputFieldConfig
import login.model.InputFieldIdentifier
import login.model.LoginCredentialsState
import login.model.LoginState
import login.model.ResourceType
import login.model.Validations

class DocumentItemMapper(private val credentialsViewState: LoginFormConfig) : Transformer<DocumentItem, LoginState> {

    override fun transform(params: DocumentItem): LoginState {
        // Values are read once at call time, so later changes to the config are not reflected in
        // the returned state.
        return credentialsViewState.credentialsState.value.let { state ->
            val forgotPasswordState = credentialsViewState.forgotPasswordState.value
            // If no DocumentTypes entry has this tag, the field gets the fallback input type, a
            // maxLength of 0 and null validations.
            val documentType = DocumentTypes.all.firstOrNull { it.tag == params.tag }
            val inputs = credentialsViewState.formLoginConfigurator.updateDocumentFields(
                InputFieldConfig(
                    inputFieldIdentifier = InputFieldIdentifier.DOCUMENT,
                    hint = ResourceType(
                        type = "",
                        value = "",
                    ),
                    showLeftIcon = false,
                    inputType = documentType?.inputType ?: "",
                    maxLength = documentType?.maxLength ?: 0,
                    validations = documentType?.rules?.map {
                        // Each rule's error text is resolved through context.getString here, so
                        // the message is fixed in the language active at mapping time.
                        with(credentialsViewState.context) {
                            Validations(
                                regex = it.pattern,
                                errorMessage = ResourceType(
                                    type = "",
                                    value = this.getString(it.errorMessageId),
                                ),
                            )
                        }
                    } as ArrayList<Validations>?,
                ),
            )
            // loginType and rememberedUserState carry over from the current credentials state.
            // loginButton and rememberPassword come from the forgot-password state, and the
            // builder type is always UPDATE.
            LoginState(
                loginType = state.loginType,
                loginCredentialsState = LoginCredentialsState(
                    false,
                    BuilderType.UPDATE,
                    forgotPasswordState.loginButton,
                    forgotPasswordState.rememberPassword,
                    inputs,
                ),
                rememberedUserState = state.rememberedUserState
            )
        }
    }

}
