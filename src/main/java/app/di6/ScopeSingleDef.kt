package app.di6

import kotlin.jvm.internal.Lambda
import log.LogAppender
import loghandler.CompositeLogHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition combining every LogAppender bound in the scope into one composite handler.
 */
object ScopeSingleDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		// Both DefaultLogAppender and CrashlyticsLogger are bound to LogAppender, so both end up
		// in this handler.
		return CompositeLogHandler(scope.c(LogAppender::class))
	}
}
