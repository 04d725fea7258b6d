/*
 * Koin definition that returns a new ActionTracker on every call, without reading the scope or the
 * parameters.
 */
package app.di5

import app.action2.ActionTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SurveyFactory private constructor() : Function2<Scope, ParametersHolder, ActionTracker> {

    companion object {
        val INSTANCE = SurveyFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ActionTracker =
        ActionTracker()
}
