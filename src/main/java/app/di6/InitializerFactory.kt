package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import crashlytics.CrashlyticsLogger

/**
 * Creates the logger, then runs the initialisation call, and only then returns the logger.
 */
internal object InitializerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val crashlyticsLogger = CrashlyticsLogger()
        dg0.e_2.a().b()
        return crashlyticsLogger
    }}
