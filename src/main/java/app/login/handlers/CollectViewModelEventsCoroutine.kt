/*
 * Routes one-off login effects from the view model to the activity. Each effect causes a single
 * action: dialing, relaying a web message, restyling the window insets when the keyboard opens, or
 * closing the screen.
 */
package app.login.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.insets.InsetsHelper
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import com.rensatec.glomohybrid.login.presentation.view.LoginEffect

suspend fun collectViewModelEvents(
    activity: LoginActivity
) {
    // Collection runs only while the activity is at least STARTED. It is cancelled when the
    // activity stops and restarts when it returns, and the call suspends until the activity is
    // destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.effect.collect { event ->
            when (event) {
                is LoginEffect.OpenDialer -> {
                    activity.applicationHelper.dialPhone(null)
                }
                is LoginEffect.SendMessageToCells -> {
                    with(activity.viewModel) {
                        // A null message sends nothing.
                        event.webMessage?.let { webChannel.connect(it) }
                    }
                }
                is LoginEffect.OpenKeyBoard -> {
                    activity.window.apply {
                        val rootView = activity.loginView
                        InsetsHelper.create(this, rootView).applyAppearance()
                    }
                }
                is LoginEffect.CloseLogin -> {
                    activity.finish()
                }
            }
        }
    }
}
