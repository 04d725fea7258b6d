/*
 * Resolves a NotificationStateProvider from the component's Koin container, passing along the
 * stored parameters definition for its construction.
 */
package app.notification.detail

import app.notifications.data.NotificationStateProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class QualifiedStateProvider(
    private val koin: KoinComponent,
    private val parameters: ParametersDefinition
) {
    fun provide(): NotificationStateProvider =
        koin.getKoin().get(parameters = parameters)
}
