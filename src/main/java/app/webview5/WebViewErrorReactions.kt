/*
 * Registers two reactions under the webview-error name after the base launcher's own setup. The
 * reaction keyed by the positive button uses the action launcher component to open the store page
 * for the WebView package. The navigation key is handed to the router component through
 * ReactionCallback.
 */
package app.webview5

import app.action.ShareAction
import app.channel.reaction.ChannelLauncher
import app.infoscreen.viewmodel.ErrorScreenState
import app.landing.viewmodel.Router
import app.launcher.ActionLauncher
import app.login.reaction.ReactionCallback
import channel.ChannelReactions
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity

class WebViewErrorReactions : ChannelLauncher() {
    override fun initComponents() {
        super.initComponents()
        addReaction(ErrorScreenState(0))
        newReaction("webview-error")
            .then(InfoScreenActivity.POSITIVE_BUTTON_KEY)
            .component("component-dm-actionlauncher")
            .timeout(0L)
            .doReaction(object : ChannelReactions.Handler<ActionLauncher?, Any?> {
                // Sends the user to the store page of the system WebView
                override fun handle(component: ActionLauncher?, param: Any?) {
                    // Both the component and the activity must be non-null here, or the
                    // double-bang asserts throw NullPointerException.
                    component!!.startIntent(activity!!, ShareAction.Market("com.google.android.webview", null))
                }
            })

        newReaction("webview-error")
            .then(Router.navigateKey)
            .component("router")
            .doReaction(ReactionCallback(this, 2))
    }
}
