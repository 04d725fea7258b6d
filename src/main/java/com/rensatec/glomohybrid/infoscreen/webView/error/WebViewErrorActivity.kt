package com.rensatec.glomohybrid.infoscreen.webView.error

import app.channel.reaction.dispatch
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import app.util4.hasPackageName

class WebViewErrorActivity : InfoScreenActivity() {

    override fun getScreenId(): String {
        return ""
    }

    public override fun onStart() {
        super.onStart()
        if (hasPackageName()) {
            finish()
            dispatch("", Router.navigateKey, Route(""))
        }
    }
}
