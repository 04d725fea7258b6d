/*
 * Koin definition that wraps the scope's CrashReporter and the Android context into a
 * CrashReporterWrapper. It needs Koin started with an Android context, or androidContext() fails.
 */
package app.di6

import crash.CrashReporterWrapper
import reporting.CrashReporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrashReportSetupFactory : Function2<Scope, ParametersHolder, CrashReporterWrapper> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): CrashReporterWrapper =
        CrashReporterWrapper(
            factory.androidContext(),
            factory.get<CrashReporter>(),
        )
}
