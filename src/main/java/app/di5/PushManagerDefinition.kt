package app.di5

import app.push.plugin.PushPlugin
import org.koin.core.component.get
import pushmanager.PushManagerHolder

internal class PushManagerDefinition(private val scopeHolder: CountryDependenciesProvider) : () -> PushPlugin {
    override fun invoke(): PushPlugin {
        // Resolved from the component's own scope when it has one, otherwise from the root scope
        val pushManager = scopeHolder.get<PushManagerHolder>().pushManager
        // A new plugin per call, wrapping the holder's current manager.
        return PushPlugin(pushManager)
    }
}
