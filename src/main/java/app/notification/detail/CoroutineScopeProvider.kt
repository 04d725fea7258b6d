/*
 * Packs the view model's scope into a Koin ParametersHolder for parameterised injection lookups.
 */
package app.notification.detail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class CoroutineScopeProvider(
    private val viewModel: NotificationViewModel
) {
    fun provide(): ParametersHolder =
        parametersOf(viewModel.scope)
}
