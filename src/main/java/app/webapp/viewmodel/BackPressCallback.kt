package app.webapp.viewmodel

import androidx.activity.OnBackPressedCallback
import com.rensatec.glomohybrid.webapp.WebAppActivity
import com.rensatec.webapp.kit.model.mobile.BackMessage

/**
 * Enabled from construction, so every back press lands here while it is registered.
 */
class BackPressCallback(private val activity: WebAppActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val backHandled = activity.presenter.backHandled
        // Unless the back press is already handled, the web app is told about it
        if (!backHandled) {
            // The activity is not finished here.
            activity.webApp.sender.sendMessage(BackMessage, "back")
        }
    }
}
