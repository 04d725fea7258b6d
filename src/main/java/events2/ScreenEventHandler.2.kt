package events2

import analytics2.AnalyticsTracker
import app.file.FileFetchError
import app.navigate.WebNavigateDispatcher
import app.web.WebBridge
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import eventbus.EventDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import login.viewmodel.LoginGlobalViewModel
import messages.ResumeMessage
import tracking.LoginErrorType

/**
 * The rest of class ScreenEventHandler (events2/ScreenEventHandler.kt): the branches whose owners
 * no file holds under these names yet (the web bridge's messenger, the navigation dispatcher's page
 * ready, the login tracking and the login's view model).
 */
class ScreenEventHandler(val selector: Int) : EventDispatcher.Handler {
    override fun handle(owner: Any?, value: Any?) {
        // Selector picks the action; owner and value are cast to the types that action expects, so
        // a mismatched pair throws ClassCastException.
        when (selector) {
            0 -> {
                val bridge = owner as WebBridge
                WebBridge.log("sendOnResume")
                bridge.messenger.send("back", ResumeMessage())
            }
            3 -> {
                val description = (value as FileFetchError).description
                Logger2.reportError("filefetcher-error", Exception(description))
            }
            5 -> (owner as AnalyticsTracker).trackError(LoginErrorType.LOGIN_BIOMETRIC_DEFAULT_ERROR)
            else -> (owner as LoginGlobalViewModel).onEvent(LoginEvent.Reset)
        }
    }
}
