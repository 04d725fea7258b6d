package app.notifications.di

import app.notification.NotificationBuilder
import app.notificationapi.NotificationClient
import app.util.MiscUtils
import com.rensatec.notifications.NotificationMessageFormatter
import kotlin.jvm.internal.Reflection

object NotificationsModule {
    /**
     * Built once, on first access to the object, and holds both definitions below.
     */
    val notificationsModule = MiscUtils.buildModule(NotificationsModuleDefinition)
    private object NotificationsModuleDefinition : Function1<tu0.a_2, Unit> {
        override fun invoke(module: tu0.a_2) {
            // The formatter is a singleton created by NotificationsProvider. ClientProvider
            // resolves it, so the builder definition depends on this one.
            val notificationsFormatterBeanDefinition = qu0.a_2(
                wu0.b_2.e,
                Reflection.getOrCreateKotlinClass(
                    NotificationMessageFormatter::class.java
                ), null, NotificationsProvider,
                qu0.d_2.Singleton, emptyList()
            )
            val formatter = ru0.e_2(notificationsFormatterBeanDefinition)
            module.a(formatter)

            if (module.a) {
                module.b(formatter)
            }

            yu0.a_2.a(qu0.e_2(module, formatter), Reflection.getOrCreateKotlinClass(
                NotificationMessageFormatter::class.java))

            // The builder is a singleton created by ClientProvider from the formatter registered
            // above.
            val clientBeanDefinition = qu0.a_2(
                wu0.b_2.e,
                Reflection.getOrCreateKotlinClass(NotificationBuilder::class.java),
                null, ClientProvider,
                qu0.d_2.Singleton, emptyList()
            )
            val client = ru0.e_2(clientBeanDefinition)
            module.a(client)

            if (module.a) {
                module.b(client)
            }

            // The builder is exposed under the client type
            yu0.a_2.a(qu0.e_2(module, client), Reflection.getOrCreateKotlinClass(
                NotificationClient::class.java))
        }
    }
}
