package app.di6

import logging.CrashlyticsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reporting.CrashReporter

/**
 * The crash-report log appender, writing the log items to the bound crash reporter.
 */
object ProviderSingleton : (Scope, ParametersHolder) -> CrashlyticsLogger {
	override fun invoke(scope: Scope, params: ParametersHolder): CrashlyticsLogger =
		CrashlyticsLogger(scope.get<CrashReporter>())
}
