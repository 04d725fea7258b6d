package app.di6

import app.trace.LocalTracerConfig
import app.trace.LogTracer
import logging.LogAppenderAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The default log appender: the dispatcher's items printed through the local tracer, as the App's
 * catch-all logger prints them before Koin starts.
 */
object ConfigSingleton : (Scope, ParametersHolder) -> LogAppenderAdapter {
	override fun invoke(scope: Scope, params: ParametersHolder): LogAppenderAdapter =
		LogAppenderAdapter(LogTracer(LocalTracerConfig("ELogger")))
}
