/*
 * Looks up an optional HolderBoundService from Koin, passing injection parameters built by the
 * given ViewModelLookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import app.holder.HolderBoundService
import org.koin.core.component.KoinComponent

class HolderBoundServiceLookup(private val koinComponent: KoinComponent, private val parametersProvider: ViewModelLookup) : Function0<Any?> {
    override fun invoke(): Any? {
        // Always the root scope here, even when the component has a scope of its own.
        val scope =
            koinComponent.getKoin().scopeRegistry.rootScope
        // getOrNull yields null rather than failing when no definition exists.
        return scope.getOrNull<HolderBoundService>(parameters = parametersProvider)
    }
}
