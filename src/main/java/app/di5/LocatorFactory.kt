/*
 * Creates a GeolocationPlugin and, as a side effect, registers the Locator from Koin with
 * DetectionRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import detection.DetectionRegistry
import location.Locator
import geolocation.plugin.GeolocationPlugin
import org.koin.core.component.KoinScopeComponent

internal class LocatorFactory(
    private val owner: ConfigSource,
) : () -> GeolocationPlugin {

    override fun invoke(): GeolocationPlugin {
        val scope = (owner as? KoinScopeComponent)?.scope
            ?: owner.getKoin().scopeRegistry.rootScope
        val locator = scope.get<Locator>()
        val setup = GeolocationPlugin()
        // The Locator is registered on each invoke before the plugin is returned; the plugin
        // itself does not receive it.
        DetectionRegistry.register(locator)
        return setup
    }
}
