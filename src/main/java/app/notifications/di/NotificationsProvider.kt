package app.notifications.di

import android.content.Context
import com.rensatec.notifications.NotificationMessageFormatter
import kotlin.jvm.internal.Reflection

internal object NotificationsProvider : Function2<xu0.a_2, uu0.a_2, NotificationMessageFormatter> {
    override fun invoke(scope: xu0.a_2, params: uu0.a_2): NotificationMessageFormatter {
        // Resolves the Context from the scope by its class, so a Context must be available there
        // before this runs.
        return NotificationMessageFormatter(scope.b<Context>(
            null,
            Reflection.getOrCreateKotlinClass(
                Context::class.java
            ),
            null
        ))
    }
}
