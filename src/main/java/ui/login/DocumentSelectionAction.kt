/*
 * Builds and shows a single-choice document picker when invoked as a plain function. It takes the
 * title, button labels and items from documentSelector's list config and writes the items, the
 * selection callback and the created dialog into the view model's shared PickerDialogState, so
 * that state must exist before invocation.
 */
package ui.login

import login.model.DocumentSelector
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import app.carousel2.DispatchLambda
import dialog.ButtonClickDispatcher
import dialog.ClickDispatcher

class DocumentSelectionAction(
    private val loginView: LoginCredentialsView,
    private val documentSelector: DocumentSelector
) : () -> Unit{

    override fun invoke() {
        val loginViewModel = loginView.viewModel
        val documentListConfig = documentSelector.documentListConfig
        val listSelector = loginViewModel.documentListSelector
        val documents = documentListConfig.items
        // Items are stored on the shared picker state first, so a checked row's index matches a
        // position in listSelector.items.
        listSelector.items = documents
        // Fill the picker dialog with the configured documents before showing it
        val builder = listSelector.builder
        // Names keep the order of documents, and the row checked at open is the picker's current
        // selectedIndex.
        builder.setSingleChoiceItems(
            documents.map { it.name }.toTypedArray(),
            listSelector.selectedIndex,
            ClickDispatcher(listSelector, 0),
        )
        builder.setTitle(documentListConfig.title)
        builder.setPositiveButton(documentListConfig.positiveButtonTitle, ButtonClickDispatcher(listSelector, 0))
        // No click listener is passed for the negative button.
        builder.setNegativeButton(documentListConfig.negativeButtonTitle, null)
        // The chosen item is forwarded to the login view model through DispatchLambda.
        listSelector.onItemSelected = { DispatchLambda(loginViewModel, 2).invoke(it) }
        // The dialog is shown at once, and its reference stays on the picker state.
        listSelector.dialog = builder.create().apply { show() }

    }

}
