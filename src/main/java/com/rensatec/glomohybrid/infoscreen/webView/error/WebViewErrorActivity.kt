/*
 * An error info screen with the id "webview-error". On every start, if hasPackageName() returns
 * true, it closes itself and sends a navigate request with an empty Route.
 */
package com.rensatec.glomohybrid.infoscreen.webView.error

import app.channel.reaction.dispatch
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import app.util4.hasPackageName

class WebViewErrorActivity : InfoScreenActivity() {

    override fun getScreenId(): String {
        return "webview-error"
    }

    public override fun onStart() {
        super.onStart()
        if (hasPackageName()) {
            // finish() does not return early, so the dispatch below still runs after it.
            finish()
            dispatch(getScreenId(), Router.navigateKey, Route(""))
        }
    }
}
