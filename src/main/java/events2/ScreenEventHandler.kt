package events2

import app.navigate.WebNavigateDispatcher
import app.snackbar.SnackbarSpec
import app.web2.notifyFlow
import channel.ChannelReactions
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import ixlenia.presentation.viewmodel.IxleNiaGlobalViewModel
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import app.channels.AppReadyChannels
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.viewmodel.LoginGlobalViewModel
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import tu.LandingViewModel

/**
 * One handler for several channels' reactions; the selector picks the action, and owner and value
 * are cast to the types that action expects. The other selectors' actions stand in
 * ScreenEventHandler.2.kt (their owners are not in the build yet).
 */
class ScreenEventHandler(val selector: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        when (selector) {
            2 -> {
                val dispatcher = c as WebNavigateDispatcher
                val message = p as CellsMessage
                // Only the first channel is checked; empty channel lists are ignored.
                if (message.channelMessage.size > 0 &&
                    (message.channelMessage[0] as ChannelMessage).channelName == "loading_page_ready"
                ) {
                    // The go-ahead (notifyFlow) runs in a new main-thread scope that is not tied
                    // to the dispatcher's lifecycle.
                    MainScope().launch { dispatcher.notifyFlow() }
                }
            }
            1 -> {
                // The anonymous token is no longer needed: the headers interceptor drops the
                // tokens it holds for the GLOMO and TENANT endpoints.
                val interceptor = c as AccessTokenInterceptor
                interceptor.clearToken("GLOMO")
                interceptor.clearToken("TENANT")
            }
            // The user's life points that the page reports go on the web screen's state (a null
            // value throws NullPointerException).
            4 -> (c as IxleNiaGlobalViewModel).userLifePoints.setValue((p as Int?)!!)
            // A page's snack bar request shows on the landing screen (one with nothing to show shows none).
            6 -> (p as SnackbarSpec?)!!.screenSpec()?.let { (c as LandingViewModel).reduce(LandingAction.SnackBarReceived(it)) }
            // The login's temporal password (a sign-in that goes on to a change of password): the
            // login screen's view model opens the web's change of the key.
            7 -> (c as LoginGlobalViewModel?)!!.navigateTo("keyTemporalChange")
            // The web content's app is ready (global_native_app_start_ready): the web screen's
            // delegate records the app-ready action with the page on the app's tracker, whose
            // completion opens the page's start route.
            8 -> (c as IxleNiaViewModel).dispatcher.actionTracker.recordAction(p, AppReadyChannels.appReadyAction.id)
        }
    }
}
