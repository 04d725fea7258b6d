/*
 * Mirrors the view model's low-connection flag onto the loader's connectivity message. The call
 * suspends for as long as the flow keeps emitting.
 */
package app.login.handlers

import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

suspend fun observeConnectivity(activity: LoginActivity) {
    activity.loaderView.apply {
        activity.viewModel.lowConnection.collect {
            if (it) {
                // isAutoHidden tracks whether the message is shown, so a repeated equal value does
                // nothing.
                if (this.isAutoHidden.not()) {
                    isAutoHidden = true
                    showConnectivityMessage()
                }
            } else {
                if (this.isAutoHidden) {
                    isAutoHidden = false
                    hideConnectivityMessage()
                }
            }
        }
    }
}
