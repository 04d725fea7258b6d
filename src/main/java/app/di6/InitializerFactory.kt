/*
 * Koin definition that returns a CrashlyticsLogger as the CrashReporter and starts the crash SDK
 * each time the definition runs.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import crashlytics.CrashlyticsLogger
import crashsdk.FirebaseCrashlytics
import reporting.CrashReporter

internal object InitializerFactory : (Scope, ParametersHolder) -> CrashReporter {
    override fun invoke(scope: Scope, params: ParametersHolder): CrashReporter {
        val crashlyticsLogger = CrashlyticsLogger()
        FirebaseCrashlytics.instance().start()
        return crashlyticsLogger
    }}
