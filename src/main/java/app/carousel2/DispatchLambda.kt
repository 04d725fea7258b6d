package app.carousel2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.plugin.ResultSender
import app.location.LocationError
import app.message.info.InfoSnackBar
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.plugin.showinfo.data.HideDTO
import com.rensatec.selfiecapture.plugin.command.params.LaunchSelfieCaptureParams
import com.rensatec.ui.component.menu.SlideMenuView
import login.model.DocumentItem
import login.model.InputFieldIdentifier
import node.chain.Locator
import selfie.commands.LaunchSelfieCaptureCommand
import selfie.commands.SelfieCapturePlugin
import ui.login.LoginEvent
import ui.login.LoginViewModel

// Shared callback; `kind` selects which action runs on the captured value.
class DispatchLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts both captured and argument to fixed types; a mismatch with kind throws
     * ClassCastException at call time, and any kind outside 0 to 5 falls to the slide menu branch.
     */
    public override operator fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            (argument as SemanticsPropertyReceiver).contentDescription = captured as String
            Unit
        }
        1 -> LoaderView.startEnterAnimation(captured as LoaderView)
        2 -> {
            val viewModel = captured as LoginViewModel
            val item = argument as DocumentItem
            // State is updated before the fields change, so the view model holds the selected item
            // when validation and the event run.
            viewModel.state.value = item
            val newValue = item.name
            val formValidator = viewModel.formValidator
            // Every field tagged as document type takes the item's name; with no such field,
            // validation still runs.
            val documentTypeFields = formValidator.fields.filter { it.identifier == InputFieldIdentifier.DOCUMENT_TYPE }
            for (field in documentTypeFields) {
                field.value = newValue
            }
            // Validation runs only after all matching fields hold the new value, so it judges the
            // updated form.
            formValidator.validate()
            viewModel.fire(LoginViewModel.STATE_KEY, LoginEvent.OnItemListSelected(item))
            Unit
        }
        3 -> {
            val resultSender = captured as ResultSender
            val locator = argument as Locator
            // A failure to stop watching reports a location error instead of throwing; sendSuccess
            // is inside the try, so a throw from it also ends in sendError.
            try {
                locator.stopWatchingLocation()
                resultSender.sendSuccess()
            } catch (e: Exception) {
                resultSender.sendError(LocationError.ErrorStopWatchLocation)
            }
            Unit
        }
        4 -> {
            (argument as InfoSnackBar).id = (captured as HideDTO).id
            Unit
        }
        5 -> {
            val command = captured as LaunchSelfieCaptureCommand
            val plugin = argument as SelfieCapturePlugin
            val applicationContext = command.context.applicationContext
            // The plugin gets the application context rather than the command's own context.
            plugin.attach(command, applicationContext, (command.params as LaunchSelfieCaptureParams).configuration)
            Unit
        }
        else -> SlideMenuView.selectItem(captured as SlideMenuView, argument as String)
    }
}
