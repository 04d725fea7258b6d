package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reminder.ReminderService

/**
 * Its single dependency is inferred from the constructor type.
 */
object ReminderServiceProvider : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = ReminderService(scope.get())
}
