/*
 * Shows the blocked-user info screen under the id "blocked-user". It logs an analytics event each
 * time the screen starts, and another when the positive button is pressed, after the base handling
 * has run.
 */
package com.rensatec.glomohybrid.infoscreen.blockeduser

import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import cookies.AnalyticsEvent

/**
 * Activity to show the blocked user error
 */
class BlockedUserActivity : InfoScreenActivity() {

    override fun getScreenId(): String {
        return "blocked-user"
    }

    override fun onPositiveClicked() {
        super.onPositiveClicked()
        dispatchEvent(AnalyticsEvent.LOGIN_BLOCKED_USER_UNLOCK_BUTTON_PRESSED)
    }

    override fun onStart() {
        super.onStart()
        dispatchEvent(AnalyticsEvent.LOGIN_BLOCKED_USER_ERROR)
    }

}
