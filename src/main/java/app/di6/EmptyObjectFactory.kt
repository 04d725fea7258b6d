/*
 * Creates a new WelcomeViewModel with no dependencies and exposes it only as Any.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.router2.WelcomeViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EmptyObjectFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        return WelcomeViewModel()
    }
}
