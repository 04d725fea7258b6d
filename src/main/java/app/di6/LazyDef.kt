package app.di6

import org.koin.android.ext.koin.androidContext
import app.config6.EnvironmentConfig
import kotlin.jvm.internal.Lambda
import remoteconfig.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates an EnvironmentConfig from the scope's Android context and returns
 * the value of its config, cast to RemoteConfig.
 */
object LazyDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		return EnvironmentConfig(
			scope.androidContext()
		).config.value as RemoteConfig
	}
}
