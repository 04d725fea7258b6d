package app.di6

import app.cells.host.CacheRegistry
import app.webchannel.WebChannel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.WebAppSettingsObserver

/**
 * Builds a new WebAppSettingsObserver each time on the channel cached as "web-dispatcher", as
 * WebDispatcherFactory3 takes it; the cast throws if the entry is absent or is not a WebChannel.
 */
object WebDispatcherFactory2 : Lambda<WebAppSettingsObserver>(2), Function2<Scope, ParametersHolder, WebAppSettingsObserver> {
	override fun invoke(scope: Scope, params: ParametersHolder): WebAppSettingsObserver {
		return WebAppSettingsObserver(CacheRegistry.lookup("web-dispatcher") as WebChannel)
	}
}
