package app.di6

import app.config6.EnvironmentConfig
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import remoteconfig.RemoteConfig
import uu0.a_2 as ParametersHolder
import xu0.a_2 as Scope

object LazyDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		// Returns the current value of the config, read once when this definition runs.
		return EnvironmentConfig(
			gu0.e_2.b(scope)
		).config.value as RemoteConfig
	}
}
