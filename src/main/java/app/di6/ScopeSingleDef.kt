package app.di6

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import log.LogAppender
import loghandler.CompositeLogHandler
import uu0.a_2 as ParametersHolder
import xu0.a_2 as Scope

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
