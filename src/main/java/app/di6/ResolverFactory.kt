/*
 * Koin definition that wraps the scope's CrashReporter in a new UuidLogger and ignores any
 * injection parameters.
 */
package app.di6

import app.crashlytics.UuidLogger
import reporting.CrashReporter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ResolverFactory : Lambda<UuidLogger>, Function2<Scope, ParametersHolder, UuidLogger> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * Uses get, so a missing CrashReporter makes resolution fail instead of returning null.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UuidLogger = UuidLogger(scope.get<CrashReporter>())

    public companion object {
        @JvmField
        public val INSTANCE: ResolverFactory = ResolverFactory(2)
    }
}
