package app.notifications.di

import app.notification.NotificationBuilder
import com.rensatec.notifications.NotificationMessageFormatter
import kotlin.jvm.internal.Reflection

internal object ClientProvider : Function2<xu0.a_2, uu0.a_2, NotificationBuilder> {
    override fun invoke(scope: xu0.a_2, params: uu0.a_2): NotificationBuilder {
        // The builder needs the formatter resolved from the same scope, so the formatter
        // definition must be registered for this to succeed.
        return NotificationBuilder(scope.b<NotificationMessageFormatter>(
            null,
            Reflection.getOrCreateKotlinClass(
                NotificationMessageFormatter::class.java
            ),
            null
        ))
    }
}
