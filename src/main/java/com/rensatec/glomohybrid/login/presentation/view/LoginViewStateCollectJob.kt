/*
 * Runs the login-view event collection only while the activity is at least STARTED. It restarts on
 * each start, and invoke suspends until the lifecycle is destroyed.
 */
package com.rensatec.glomohybrid.login.presentation.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LoginViewStateCollectJob(private val activity: LoginActivity) {

    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LoginEventsCollectJob(activity).invoke()
        }
    }
}
