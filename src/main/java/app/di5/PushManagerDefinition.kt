package app.di5

import app.push.plugin.PushPlugin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import notifications.provider.KoinHolder

internal class PushManagerDefinition(private val scopeHolder: KoinComponent) : () -> PushPlugin {
    override fun invoke(): PushPlugin {
        // Resolved from the component's own scope when it has one, otherwise from the root scope
        val pushManager = scopeHolder.get<KoinHolder>().pushManager
        // A new plugin per call, wrapping the holder's current manager.
        return PushPlugin(pushManager)
    }
}
