package app.di7

import services.DefaultService
import di.core.Scope
import di.parameter.ParametersHolder

object DefaultFactory: Function2<Scope, ParametersHolder, DefaultService> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	): DefaultService {
		// Uses nothing from scope or parameters; each call builds a fresh service.
		return DefaultService()
	}
}
