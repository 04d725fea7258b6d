package app.di6

import log.DefaultLogAppender
import log.LogAppender
import logging.CrashlyticsLogger
import loghandler.CompositeLogHandler
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory

object LogModules {

	/**
	 * Qualifier for the composite handler. Consumers must ask with this qualifier, since the
	 * binding carries no unqualified form.
	 */
	val logHandlersQualifier = vu0.b_2.a("logHandlers")

	val logModule = a0.x0_2.e {
		val rootQualifier = wu0.b_2.e
		val singleKind = Kind.Singleton

		val configBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = DefaultLogAppender::class,
			qualifier = null,
			definition = ConfigSingleton,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val configFactory = SingleInstanceFactory(configBeanDef)
		a(configFactory)

		if (a) {
			b(configFactory)
		}

		// DefaultLogAppender is also bound to LogAppender, so it becomes one of the handler's
		// appenders.
		yu0.a_2.a(KoinDefinition(this, configFactory), LogAppender::class)

		val crashlyticsBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = CrashlyticsLogger::class,
			qualifier = null,
			definition = ProviderSingleton,
			kind = singleKind,
			secondaryTypes = emptyList()
		)

		val crashlyticsFactory = SingleInstanceFactory(crashlyticsBeanDef)
		a(crashlyticsFactory)
		if (a) {
			b(crashlyticsFactory)
		}

		// A second LogAppender binding. Removing either one drops that appender from
		// CompositeLogHandler.
		yu0.a_2.a(KoinDefinition(this, crashlyticsFactory), LogAppender::class)

		// Registered after both appenders. ScopeSingleDef gathers every LogAppender when it is
		// built.
		val handlersBeanDef = BeanDefinition(
			scopeQualifier = rootQualifier,
			primaryType = CompositeLogHandler::class,
			qualifier = logHandlersQualifier,
			definition = ScopeSingleDef,
			kind = singleKind,
			secondaryTypes = emptyList()
		)
		val handlersFactory = SingleInstanceFactory(handlersBeanDef)
		a(handlersFactory)
		if (a) {
			b(handlersFactory)
		}
	}

}
