package app.carousel2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import login.model.DocumentItem
import login.model.InputFieldIdentifier
import ui.login.LoginEvent
import ui.login.LoginViewModel

// Shared callback; `kind` selects which action runs on the captured value. The merged class's other
// actions stand in DispatchLambda.2.kt, which the build leaves out.
class DispatchLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts both captured and argument to fixed types; a mismatch with kind throws
     * ClassCastException at call time; a kind that DispatchLambda.2.kt holds throws here.
     */
    public override operator fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            (argument as SemanticsPropertyReceiver).contentDescription = captured as String
            Unit
        }
        2 -> {
            val viewModel = captured as LoginViewModel
            val item = argument as DocumentItem
            // State is updated before the fields change, so the view model holds the selected item
            // when validation and the event run.
            viewModel.mutableState.value = item
            val newValue = item.name
            val formValidator = viewModel.formValidatorHandler
            // Every field tagged as document type takes the item's name; with no such field,
            // validation still runs.
            val documentTypeFields = formValidator.inputs.filter { it.inputFieldIdentifier == InputFieldIdentifier.DOCUMENT_TYPE }
            for (field in documentTypeFields) {
                field.currentValue = newValue
            }
            // Validation runs only after all matching fields hold the new value, so it judges the
            // updated form.
            formValidator.validate()
            viewModel.fire(LoginViewModel.loginEventKey, LoginEvent.OnItemListSelected(item))
            Unit
        }
        else -> throw IllegalArgumentException("No action $kind in this part of DispatchLambda")
    }
}
