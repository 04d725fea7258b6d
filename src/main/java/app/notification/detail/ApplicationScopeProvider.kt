/*
 * Wraps the view model's scope as Koin parameters, so injected definitions receive that scope.
 */
package app.notification.detail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ApplicationScopeProvider(
    private val viewModel: NotificationViewModel
) {
    fun provide(): ParametersHolder =
        parametersOf(viewModel.scope)
}
