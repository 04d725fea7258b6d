package lambdas

import app.reaction.Reaction
import channel.ChannelReactions
import com.rensatec.cellscore.web.data.CellsMessage
import login.viewmodel.LoginGlobalViewModel
import login4.LoginManager
import loader.LoaderState
import shortcut.ShortcutType

/**
 * The login page's merged steps and conditions: as reactions, 3 on a biometric error the view
 * model's loader hides, 4 the customer could not be loaded and the login data manager logs
 * out, 5 the customer loaded and the view model waits for the app to be ready before it goes on;
 * as conditions, 13 the shortcut launched is the ATM locator, 14 the web controller's message is a
 * message of the page.
 */
class ReactionHandlers(val kind: Int) : ChannelReactions.Handler<Any?, Any?>, Reaction.Filter {
    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            3 -> (c as LoginGlobalViewModel).sendLoginLoaderState(LoaderState.HIDE)
            4 -> (c as LoginManager).logout()
            else -> (c as LoginGlobalViewModel).initDashboard()
        }
    }

    override fun test(data: Any?): Boolean = when (kind) {
        13 -> data == ShortcutType.ATM_LOCATOR
        else -> data is CellsMessage
    }
}
