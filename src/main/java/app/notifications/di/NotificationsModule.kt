package app.notifications.di

import app.notification.NotificationBuilder
import app.notification2.NotificationBuilder as NotificationClient
import app.util.MiscUtils
import com.rensatec.notifications.NotificationMessageFormatter
import org.koin.core.module.Module
import org.koin.dsl.bind

object NotificationsModule {
    /**
     * Built once, on first access to the object, and holds both definitions below.
     */
    val notificationsModule = MiscUtils.buildModule(NotificationsModuleDefinition)
    private object NotificationsModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // The formatter is a singleton created by NotificationsProvider. ClientProvider
            // resolves it, so the builder definition depends on this one.
            module.single<NotificationMessageFormatter>(definition = NotificationsProvider) bind
                NotificationMessageFormatter::class

            // The builder is a singleton created by ClientProvider from the formatter registered
            // above.
            // The builder is exposed under the client type
            module.single<NotificationBuilder>(definition = ClientProvider) bind NotificationClient::class
        }
    }
}
