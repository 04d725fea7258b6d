/*
 * Koin definition that builds the NotificationBuilder from the NotificationMessageFormatter
 * resolved in the same scope, with no qualifier; the supplied parameters are not used.
 */
package app.notifications.di

import app.notification.NotificationBuilder
import com.rensatec.notifications.NotificationMessageFormatter
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientProvider : Function2<Scope, ParametersHolder, NotificationBuilder> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationBuilder {
        // Resolution fails if the scope has no NotificationMessageFormatter definition.
        return NotificationBuilder(scope.get<NotificationMessageFormatter>(
            Reflection.getOrCreateKotlinClass(
                NotificationMessageFormatter::class.java
            ),
            null
        ))
    }
}
