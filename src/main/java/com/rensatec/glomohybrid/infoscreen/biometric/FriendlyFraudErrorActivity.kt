/*
 * Info screen flagged as a biometry auth error that dispatches a screen-start action under its
 * screen ID.
 */
package com.rensatec.glomohybrid.infoscreen.biometric

import action.ActionKey
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import app.channel.reaction.dispatch

class FriendlyFraudErrorActivity : InfoScreenActivity() {

    override fun isBiometryAuthError(): Boolean = true

    override fun getScreenId() = "biometry-friendly-fraud"

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen dispatches it again.
        dispatch(getScreenId(), SCREEN_START, null)
    }

    companion object {
        val SCREEN_START: ActionKey<Void> = ActionKey("screen-start")
    }
}
