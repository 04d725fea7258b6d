/*
 * Collects the login view's event store, casting each item to ui.login.LoginEvent and passing it
 * to a fresh LoginEventCollector.
 */
package com.rensatec.glomohybrid.login.presentation.view

class LoginEventsCollectJob(private val activity: LoginActivity) {

    suspend operator fun invoke() {
        activity.loginView
            .viewModel
            .store
            .collect { LoginEventCollector(activity).emit(it as ui.login.LoginEvent) }
    }
}
