/*
 * Info screen offering a biometric retry. The positive button dispatches a retry action carrying
 * true, and the negative button dispatches a close action and finishes. Both actions go under the
 * screen ID "biometry-error-retry", which also gets a screen-start action on every start.
 */
package com.rensatec.glomohybrid.infoscreen.biometric

import action.ActionKey
import android.os.Bundle
import android.view.Menu
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import app.channel.reaction.dispatch

class RetryBiometricAuthActivity : InfoScreenActivity() {

    override fun isBiometryAuthError(): Boolean = true

    override fun getScreenId() = "biometry-error-retry"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate, so these listeners replace any set earlier on the same
        // buttons.
        binding.positiveButton.setOnClickListener { dispatch(getScreenId(), ACTION_RETRY_AUTH, true) }
        binding.negativeButton.setOnClickListener { onCloseClicked() }
    }

    override fun onStart() {
        super.onStart()
        dispatch(getScreenId(), SCREEN_START, null)
    }

    override fun onCloseClicked() {
        dispatch(getScreenId(), SCREEN_CLOSE, null)
        finish()
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    companion object {
        val ACTION_RETRY_AUTH: ActionKey<Boolean> = ActionKey("action-retry-auth")
        val SCREEN_START: ActionKey<Void> = ActionKey("screen-start")
        val SCREEN_CLOSE: ActionKey<Void> = ActionKey("screen-close")
    }
}
