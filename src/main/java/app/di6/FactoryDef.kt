package app.di6

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import network2.NetworkClient
import settings.AppSettingsResultObserver
import uu0.a_2 as ParametersHolder
import xu0.a_2 as Scope

/**
 * Builds a new AppSettingsResultObserver each time, using the container's shared NetworkClient.
 */
object FactoryDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		return AppSettingsResultObserver(
			scope.b(null, NetworkClient::class, null) as NetworkClient
		)
	}
}
