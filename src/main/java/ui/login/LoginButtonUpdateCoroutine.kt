package ui.login

import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import login.model.InputFormResult
import login.model.InputFieldIdentifier
import login.model.LoginResult

/**
 * Builds a LoginResult object based on the Data given and triggers an OnLoginButtonTaped event
 * in the LoginViewModel
 *
 */
fun loginButtonUpdateCoroutine(view: LoginCredentialsView) {
    val documentType = view.viewModel.documentListSelector.let {
        it.items.getOrNull(it.selectedIndex)?.tag ?: ""
    }
    val result = InputFormResult(InputFieldIdentifier.DOCUMENT_TYPE, documentType).run {
        // The document type entry, when present, goes first
        val list: MutableList<InputFormResult> =
            if (value.isNotEmpty()) mutableListOf(this) else ArrayList()
        view.viewModel.formValidatorHandler.inputs.map { InputFormResult(it.inputFieldIdentifier, it.currentValue) }
            .toCollection(list)
        LoginResult(list)
    }
    view.viewModel.fire(
        LoginViewModel.loginEventKey,
        LoginEvent.OnLoginButtonTaped(result)
    )
}
