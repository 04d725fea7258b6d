/*
 * Feeds each submitEnabled value from the view's model into an ObserveStateCollector, suspending
 * while collection runs.
 */
package ui.login

import com.rensatec.component.ui.login.credentials.LoginCredentialsView

suspend fun observeStateCoroutine(view: LoginCredentialsView) {
    view.viewModel.submitEnabled.collect(ObserveStateCollector(view))
}
