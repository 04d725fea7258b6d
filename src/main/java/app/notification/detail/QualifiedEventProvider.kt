/*
 * Resolves a NotificationEventProvider from the component's Koin container, passing along the
 * stored parameters definition for its construction.
 */
package app.notification.detail

import app.notifications.data.NotificationEventProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class QualifiedEventProvider(
    private val koin: KoinComponent,
    private val parameters: ParametersDefinition
) {
    fun provide(): NotificationEventProvider =
        koin.getKoin().get(parameters = parameters)
}
