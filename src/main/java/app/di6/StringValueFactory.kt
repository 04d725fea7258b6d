/*
 * Builds a ContactIdInterceptor from an optional String registered under MonitoringModule's
 * qualifier, using "" when none is found.
 */
package app.di6

import app.contactid.ContactIdInterceptor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import qualifier.StringQualifier
import org.koin.core.scope.Scope

public class StringValueFactory : Lambda<ContactIdInterceptor>, Function2<Scope, ParametersHolder, ContactIdInterceptor> {
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ContactIdInterceptor {
        // The lookup must use this qualifier to reach that particular String definition instead of
        // an unqualified String.
        val nameQualifier: StringQualifier = MonitoringModule.monitoredHostQualifier
        // getOrNull makes a missing definition give "" instead of failing.
        return ContactIdInterceptor(scope.getOrNull<String>(nameQualifier) ?: "")
    }

    public constructor(`value`: Int) : super(`value`)

    public companion object {
        @JvmField
        public val INSTANCE: StringValueFactory = StringValueFactory(2)
    }
}
