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

// The rest of the merged callback: the actions that DispatchLambda.kt does not hold.
class DispatchLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts both captured and argument to fixed types; a mismatch with kind throws
     * ClassCastException at call time, and any kind outside 0 to 5 falls to the slide menu branch.
     */
    public override operator fun invoke(argument: Any?): Any? = when (kind) {
        1 -> LoaderView.startEnterAnimation(captured as LoaderView)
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
