package listeners

import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import login.model.InputFieldData

/** Hands each new text of a form field to the credentials form's validator, which revalidates the form. */
class UpdateInputValueLambda(
    private val view: LoginCredentialsView,
    private val inputFieldData: InputFieldData
) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        view.viewModel.formValidatorHandler.updateInput(InputFieldData.withNewTextValue(inputFieldData, text.toString()))
    }
}
