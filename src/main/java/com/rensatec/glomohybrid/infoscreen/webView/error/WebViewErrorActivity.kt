package com.rensatec.glomohybrid.infoscreen.webView.error

import channel.dispatch
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import util.hasPackageName

class WebViewErrorActivity : InfoScreenActivity() {

    override fun getScreenId(): String {
        return ""
    }

    public override fun onStart() {
        super.onStart()
        if (hasPackageName(this)) {
            finish()
            dispatch("", Router.navigateKey, Route(""))
        }
    }
}
