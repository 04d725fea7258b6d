/*
 * Builds a SessionRouter, passes it a remembered user use case resolved from the scope, and
 * returns the router typed only as Any.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.router2.SessionRouter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

private object StorageGatewayFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        return SessionRouter(
            getRememberedUserUseCase = scope.get()
        )
    }
}
