package app.ui3

import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import login.model.InputFieldData

// The rest of the merged DispatchLambda: kind 1, the login form's text change.
internal fun dispatchLambdaRest(capturedOne: Any, capturedTwo: Any, argument: Any?) {
    @Suppress("UNCHECKED_CAST")
    val viewRef = capturedOne as LoginCredentialsView
    val fieldData = capturedTwo as InputFieldData
    // Kind 1 validates on every text change, including an empty one, but only a
    // non-empty value shows the login button.
    val charSeq = (argument as CharSequence)
    val vm = viewRef.viewModel
    vm.formValidatorHandler.validate(fieldData.withNewTextValue(charSeq.toString()))
    // An empty text never hides the button here once shown.
    if (charSeq.length > 0) {
        viewRef.showLoginButton()
    }
}
