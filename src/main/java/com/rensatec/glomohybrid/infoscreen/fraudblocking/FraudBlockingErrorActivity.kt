/*
 * Shows the fraud-blocked-user screen and logs the same blocked-user analytics event on every
 * start. Its positive button dials a fixed number and skips the base positive handling.
 */
package com.rensatec.glomohybrid.infoscreen.fraudblocking

import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import cookies.AnalyticsEvent
import app.launcher2.ActionLauncherImpl

class FraudBlockingErrorActivity : InfoScreenActivity() {

    override fun getScreenId(): String {
        return "fraud-blocked-user"
    }

    override fun onStart() {
        super.onStart()
        dispatchEvent(AnalyticsEvent.LOGIN_BLOCKED_USER_ERROR)
    }

    override fun onPositiveClicked() {
        ActionLauncherImpl(this).dialPhone("5550100100")
    }

}
