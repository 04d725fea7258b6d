package app.di6

import app.push.local.LocalPushProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the provider of the app's local pushes (the class the import named reminder.ReminderService).
 */
object ReminderServiceProvider : Function2<Scope, ParametersHolder, LocalPushProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalPushProvider = LocalPushProvider()
}
