/*
 * Koin definition that returns a new DeeplinkDispatcher on each call; the scope and parameters
 * passed in play no part in it.
 */
package app.di5

import app.deeplink.DeeplinkDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SecurityFactory private constructor() : Function2<Scope, ParametersHolder, DeeplinkDispatcher> {

    companion object {
        val INSTANCE = SecurityFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): DeeplinkDispatcher =
        DeeplinkDispatcher()
}
