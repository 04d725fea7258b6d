package app.di6

import kotlin.jvm.internal.Lambda
import logging.LogDispatcher.Handler
import loghandler.CompositeLogHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition combining every LogDispatcher.Handler bound in the scope into one composite handler.
 */
object ScopeSingleDef : Lambda<CompositeLogHandler>(2), Function2<Scope, ParametersHolder, CompositeLogHandler> {
	override fun invoke(scope: Scope, params: ParametersHolder): CompositeLogHandler {
		// Both DefaultLogAppender and CrashlyticsLogger are bound to LogDispatcher.Handler, so both end up
		// in this handler.
		return CompositeLogHandler(scope.getAll<Handler>())
	}
}
