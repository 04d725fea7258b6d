/*
 * Koin definition that returns a new DefaultService on each call, using neither the scope nor the
 * parameters.
 */
package app.di7

import services.DefaultService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DefaultFactory: Function2<Scope, ParametersHolder, DefaultService> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	): DefaultService {
		return DefaultService()
	}
}
