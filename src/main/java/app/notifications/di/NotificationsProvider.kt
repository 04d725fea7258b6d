/*
 * Koin definition that creates the NotificationMessageFormatter from the Android Context resolved
 * in the scope, with no qualifier; the definition parameters are not used.
 */
package app.notifications.di

import android.content.Context
import com.rensatec.notifications.NotificationMessageFormatter
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsProvider : Function2<Scope, ParametersHolder, NotificationMessageFormatter> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationMessageFormatter {
        // Resolution fails if no Context definition is registered.
        return NotificationMessageFormatter(scope.get<Context>(
            Reflection.getOrCreateKotlinClass(
                Context::class.java
            ),
            null
        ))
    }
}
