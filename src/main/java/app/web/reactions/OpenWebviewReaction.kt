/*
 * Navigates the Router to "webview" from the controller's activity with no transition, forwarding
 * the event's Bundle result, which may be null.
 */
package app.web.reactions

import android.os.Bundle
import com.rensatec.glomohybrid.base.PageTransition
import events.EventHandler
import app.landing.viewmodel.Router

class OpenWebviewReaction<C, P>(val controller: IxleNiaController) : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        val bundle = (result as Bundle?)
        (msg as Router).navigate(controller.mActivity, "webview", PageTransition.NoTransition.NO_TRANSITION, bundle)
    }
}
