package app.di6

import kotlin.jvm.internal.Lambda
import network2.NetworkClient
import settings.AppSettingsResultObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds an AppSettingsResultObserver around the scope's NetworkClient;
 * HwModules registers it as a factory, so each lookup gets a new one.
 */
object FactoryDef : Lambda<AppSettingsResultObserver>(2), Function2<Scope, ParametersHolder, AppSettingsResultObserver> {
	override fun invoke(scope: Scope, params: ParametersHolder): AppSettingsResultObserver {
		return AppSettingsResultObserver(
			scope.get<NetworkClient>()
		)
	}
}
